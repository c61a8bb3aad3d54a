/*
 * Fragment counterpart of BaseActivity. onCreateView finds the binding class from the nearest
 * superclass written with type arguments and inflates it against the container. onViewCreated then
 * runs initView, initListener and initData once the view exists. Presenters and disposables are
 * kept until onDestroy. The loading dialog belongs to the host activity and is only reached when
 * that host is a BaseActivity.
 */
package com.solsavio.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.solsavio.common.base.page.PageParams;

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
 * Base of every tab and page: inflates the binding named by the type argument, then runs
 * initView, initListener and initData once the view exists.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    private VB binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<BasePresenter<?>> presenters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Class<?> type = getClass();
        Type superType = type.getGenericSuperclass();
        // Same climb as in BaseActivity: subclasses without their own type arguments are skipped
        // until one names the binding.
        while (!(superType instanceof ParameterizedType)) {
            type = type.getSuperclass();
            superType = type.getGenericSuperclass();
        }
        Class<VB> bindingClass = (Class<VB>) ((ParameterizedType) superType).getActualTypeArguments()[0];
        try {
            // Uses the three-argument inflate with attachToParent false, because the fragment
            // manager adds the returned root to the container itself.
            binding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
        // The binding stays in a field, so getBinding serves the init hooks and later calls.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for every new view, so when a view is recreated from the back stack the hooks run
        // again.
        initView();
        initListener();
        initData();
    }

    public VB getBinding() {
        return binding;
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void showToast(String message) {
        // A detached fragment has no context, so nothing is shown.
        if (message != null && !message.isEmpty() && getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public RouterHelper.Navigation navigation(String path) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return RouterHelper.navigation(requireActivity(), path, null);
    }

    public RouterHelper.Navigation navigation(String path, PageParams params) {
        return RouterHelper.navigation(requireActivity(), path, params);
    }

    /** A presenter bound to this screen, released when it is destroyed. */
    public <P extends BasePresenter<?>> P createPresenter(Class<P> type) {
        try {
            P presenter = type.getDeclaredConstructor().newInstance();
            // getActivity and getContext are null if this runs before attach; the fragment is
            // passed as the view only when it implements BaseView.
            presenter.bind(getActivity(), getContext(), this instanceof BaseView ? (BaseView) this : null);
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
        // With any other host activity no dialog appears and the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).showDialog();
        }
    }

    public void hideDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).hideDialog();
        }
    }

    public void setClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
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

    @Override
    public void onDestroy() {
        // Cleared in onDestroy, not onDestroyView, so subscriptions and presenters outlive a view
        // that is destroyed while the fragment stays on the back stack.
        disposables.clear();
        for (BasePresenter<?> presenter : presenters) {
            presenter.release();
        }
        super.onDestroy();
    }
}
