/*
 * Screens extend this with their binding class as the type argument. onCreate finds that class by
 * reflection, calls its static inflate, and passes the root through wrapContent, which subclasses
 * may override to wrap it. It sets the result as content and only then calls the three init hooks,
 * so they can rely on getBinding. Presenters from createPresenter and disposables from
 * addDisposable are collected per screen. onDestroy hides the loading dialog, clears the
 * disposables and releases each presenter before the platform teardown.
 */
package com.solsavio.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.solsavio.common.base.page.PageParams;
import com.solsavio.common.databinding.ViewDialogLoadingBinding;
import com.solsavio.common.utils.builder.StatusBarBuilder;
import com.solsavio.common.utils.builder.TitleBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import router.RouterHelper;
import ui.base.BasePresenter;
import ui.base.BaseView;

/**
 * Base of every screen: inflates the binding named by the type argument, then runs initView,
 * initListener and initData; keeps the screen's subscriptions until it is destroyed.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;
    private StatusBarBuilder statusBarBuilder;
    private TitleBuilder titleBuilder;
    private Dialog loadingDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<BasePresenter<?>> presenters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass gives the concrete screen class, so the binding comes from the type argument
        // declared in its hierarchy, not from this base class.
        binding = inflateBinding(getClass());
        setContentView(wrapContent(binding.getRoot()));
        initView();
        initListener();
        initData();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(Class<?> type) {
        Type superType = type.getGenericSuperclass();
        // Walks up until a superclass is written with type arguments. For FooActivity extends
        // BaseTitleActivity<ActivityFooBinding> the first check already matches, while a plain
        // subclass of FooActivity moves up one level first.
        while (!(superType instanceof ParameterizedType)) {
            type = type.getSuperclass();
            superType = type.getGenericSuperclass();
        }
        // Takes the first type argument of that superclass as the binding class.
        Class<VB> bindingClass = (Class<VB>) ((ParameterizedType) superType).getActualTypeArguments()[0];
        try {
            // inflate is static on the binding classes, so it is invoked with a null receiver.
            return (VB) bindingClass.getMethod("inflate", android.view.LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // A binding class without inflate(LayoutInflater) makes the screen fail at creation
            // with this exception.
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    /** The view set as content; titled screens put it under their title bar. */
    protected View wrapContent(View content) {
        // This base class passes the content through unchanged.
        return content;
    }

    /** Sets the title bar that getTitleBuilder fills. */
    protected void setTitleBuilder(TitleBuilder titleBuilder) {
        this.titleBuilder = titleBuilder;
    }

    public VB getBinding() {
        return binding;
    }

    public TitleBuilder getTitleBuilder() {
        // When no subclass has set a title bar, a builder over a null container is made once and
        // then reused.
        if (titleBuilder == null) {
            titleBuilder = new TitleBuilder(null);
        }
        return titleBuilder;
    }

    public StatusBarBuilder getStatusBarBuilder() {
        if (statusBarBuilder == null) {
            statusBarBuilder = new StatusBarBuilder(this);
        }
        return statusBarBuilder;
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void showToast(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public RouterHelper.Navigation navigation(String path) {
        return RouterHelper.navigation(this, path, null);
    }

    public RouterHelper.Navigation navigation(String path, PageParams params) {
        return RouterHelper.navigation(this, path, params);
    }

    /** A presenter bound to this screen, released when it is destroyed. */
    public <P extends BasePresenter<?>> P createPresenter(Class<P> type) {
        try {
            // Needs an accessible no-argument constructor; otherwise the reflective error surfaces
            // as IllegalStateException.
            P presenter = type.getDeclaredConstructor().newInstance();
            // The screen is passed as both of the first two arguments, and as the view only when
            // it implements BaseView, else null.
            presenter.bind(this, this, this instanceof BaseView ? (BaseView) this : null);
            presenters.add(presenter);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void showDialog() {
        if (loadingDialog == null) {
            // Built once and reused; because it is not cancelable, only hideDialog or onDestroy
            // closes it.
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(ViewDialogLoadingBinding.inflate(getLayoutInflater()).getRoot());
            loadingDialog.setCancelable(false);
        }
        // Skips showing while the activity is finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        // Can be called before showDialog or repeatedly; it only dismisses a dialog that is
        // showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Disables the view for the given time, against repeated taps. */
    public void disableClick(long millis, View view) {
        if (view != null) {
            view.setEnabled(false);
            // Re-enabled through the view's own message queue; a value of 1000 blocks taps for one
            // second.
            view.postDelayed(() -> view.setEnabled(true), millis);
        }
    }

    public void visible(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    public void gone(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    /** The trimmed text of a field, "" for none. */
    public String getInputText(android.widget.EditText editText) {
        // Whitespace-only input yields "".
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public void addTextWatcher(android.text.TextWatcher watcher, android.widget.EditText... editTexts) {
        for (android.widget.EditText editText : editTexts) {
            if (editText != null) editText.addTextChangedListener(watcher);
        }
    }

    /** True when any of the texts is null or empty. */
    public boolean isEmpty(String... texts) {
        for (String text : texts) {
            // Stops at the first null or empty text; whitespace counts as text, and a call with no
            // arguments gives false.
            if (text == null || text.isEmpty()) return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, clear disposes every collected subscription, and each
        // presenter is released before super.onDestroy.
        hideDialog();
        disposables.clear();
        for (BasePresenter<?> presenter : presenters) {
            presenter.release();
        }
        super.onDestroy();
    }
}
