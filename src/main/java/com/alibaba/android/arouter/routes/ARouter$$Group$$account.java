/*
 * Registers the account screens with the ARouter routing library, so that a route string can be
 * turned into the Activity class to launch. The router passes its shared route table to loadInto,
 * which adds one RouteMeta per screen, and later navigation finds the target class by looking up
 * the exact route string in that table. All 35 entries have the same shape: the key is "/account/"
 * plus the class name, the stored path is that key in lowercase, the group is "account" and no
 * parameter types are declared. Adding a screen therefore means one more put that follows the same
 * pattern.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.account.activity.AttorneyActivity;
import com.solsavio.account.activity.BindPhoneActivity;
import com.solsavio.account.activity.BusinessLicenseActivity;
import com.solsavio.account.activity.CancellationActivity;
import com.solsavio.account.activity.CertificationSelectActivity;
import com.solsavio.account.activity.CompanyActivity;
import com.solsavio.account.activity.CompanySubmitActivity;
import com.solsavio.account.activity.CreatePasswordActivity;
import com.solsavio.account.activity.FaceAuthGuideActivity;
import com.solsavio.account.activity.FeedBackActivity;
import com.solsavio.account.activity.HelpActivity;
import com.solsavio.account.activity.HelpVideoActivity;
import com.solsavio.account.activity.InvitationActivity;
import com.solsavio.account.activity.KolActivity;
import com.solsavio.account.activity.KolSubmitActivity;
import com.solsavio.account.activity.KolTipsActivity;
import com.solsavio.account.activity.LegalLicenseActivity;
import com.solsavio.account.activity.LoginActivity;
import com.solsavio.account.activity.MessageActivity;
import com.solsavio.account.activity.NewPhoneVerifyActivity;
import com.solsavio.account.activity.OrderActivity;
import com.solsavio.account.activity.PersonActivity;
import com.solsavio.account.activity.PersonSelectActivity;
import com.solsavio.account.activity.PersonSubmitActivity;
import com.solsavio.account.activity.PhoneChangeActivity;
import com.solsavio.account.activity.PhoneChangeSuccessActivity;
import com.solsavio.account.activity.PhoneVerifyActivity;
import com.solsavio.account.activity.RechargeActivity;
import com.solsavio.account.activity.RegisterActivity;
import com.solsavio.account.activity.ResetPasswordActivity;
import com.solsavio.account.activity.SwitchActivity;
import com.solsavio.account.activity.UserIdentityActivity;
import com.solsavio.account.activity.WithdrawalActivity;
import com.solsavio.account.activity.WithdrawalRecordActivity;
import com.solsavio.account.activity.WithdrawalSubmitActivity;

import java.util.Map;

/**
 * Keeps no fields of its own, and the table it fills belongs to the caller, so any instance can
 * fill any map, any number of times, with the same entries.
 */
public class ARouter$$Group$$account implements IRouteGroup {
  /**
   * Writes each entry into atlas with Map.put, so an existing value under the same key is replaced
   * and entries under other keys are left alone. Nothing is returned, and there is no check for a
   * null map: the first put would throw, and nothing would be added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the target class, the stored path, the
    // group name, a parameter-type map, a priority and an extra value. Here null declares no
    // injectable parameters, and -1 and Integer.MIN_VALUE are the priority and extra values that
    // every entry in this file shares. The key keeps the class's case
    // ("/account/AttorneyActivity") but the stored path is lowercased
    // ("/account/attorneyactivity"), and a map lookup matches only the exact key string.
    atlas.put("/account/AttorneyActivity", RouteMeta.build(RouteType.ACTIVITY, AttorneyActivity.class, "/account/attorneyactivity", "account", null, -1, Integer.MIN_VALUE));
    // Entries are listed in alphabetical order by key, but since no key repeats, the order of the
    // put calls has no effect on the final table.
    atlas.put("/account/BindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/account/bindphoneactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/BusinessLicenseActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessLicenseActivity.class, "/account/businesslicenseactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/CancellationActivity", RouteMeta.build(RouteType.ACTIVITY, CancellationActivity.class, "/account/cancellationactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/CertificationSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CertificationSelectActivity.class, "/account/certificationselectactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/CompanyActivity", RouteMeta.build(RouteType.ACTIVITY, CompanyActivity.class, "/account/companyactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/CompanySubmitActivity", RouteMeta.build(RouteType.ACTIVITY, CompanySubmitActivity.class, "/account/companysubmitactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/CreatePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, CreatePasswordActivity.class, "/account/createpasswordactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/FaceAuthGuideActivity", RouteMeta.build(RouteType.ACTIVITY, FaceAuthGuideActivity.class, "/account/faceauthguideactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/account/feedbackactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/account/helpactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/HelpVideoActivity", RouteMeta.build(RouteType.ACTIVITY, HelpVideoActivity.class, "/account/helpvideoactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/InvitationActivity", RouteMeta.build(RouteType.ACTIVITY, InvitationActivity.class, "/account/invitationactivity", "account", null, -1, Integer.MIN_VALUE));
    // The three Kol keys share a prefix, but the map compares whole strings, so
    // "/account/KolActivity" never matches "/account/KolSubmitActivity" or
    // "/account/KolTipsActivity".
    atlas.put("/account/KolActivity", RouteMeta.build(RouteType.ACTIVITY, KolActivity.class, "/account/kolactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/KolSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, KolSubmitActivity.class, "/account/kolsubmitactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/KolTipsActivity", RouteMeta.build(RouteType.ACTIVITY, KolTipsActivity.class, "/account/koltipsactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/LegalLicenseActivity", RouteMeta.build(RouteType.ACTIVITY, LegalLicenseActivity.class, "/account/legallicenseactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/loginactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/account/messageactivity", "account", null, -1, Integer.MIN_VALUE));
    // "/account/NewPhoneVerifyActivity" and "/account/PhoneVerifyActivity" are separate keys for
    // separate classes, so a caller has to name the exact route for the screen it wants.
    atlas.put("/account/NewPhoneVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, NewPhoneVerifyActivity.class, "/account/newphoneverifyactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/OrderActivity", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/account/orderactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/PersonActivity", RouteMeta.build(RouteType.ACTIVITY, PersonActivity.class, "/account/personactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/PersonSelectActivity", RouteMeta.build(RouteType.ACTIVITY, PersonSelectActivity.class, "/account/personselectactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/PersonSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, PersonSubmitActivity.class, "/account/personsubmitactivity", "account", null, -1, Integer.MIN_VALUE));
    // "/account/PhoneChangeActivity" is a prefix of the key on the next line, but because the
    // lookup compares the whole string, each resolves only to its own class.
    atlas.put("/account/PhoneChangeActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneChangeActivity.class, "/account/phonechangeactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/PhoneChangeSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneChangeSuccessActivity.class, "/account/phonechangesuccessactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/PhoneVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneVerifyActivity.class, "/account/phoneverifyactivity", "account", null, -1, Integer.MIN_VALUE));
    // Like every other entry here, this one declares no parameter types, so the router has nothing
    // to convert for this screen's fields.
    atlas.put("/account/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/account/rechargeactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/account/registeractivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/ResetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/account/resetpasswordactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/SwitchActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchActivity.class, "/account/switchactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/UserIdentityActivity", RouteMeta.build(RouteType.ACTIVITY, UserIdentityActivity.class, "/account/useridentityactivity", "account", null, -1, Integer.MIN_VALUE));
    // The three Withdrawal keys follow the same prefix pattern as the Kol and PhoneChange ones,
    // and each key must stay unique or a later put would silently replace an earlier one.
    atlas.put("/account/WithdrawalActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalActivity.class, "/account/withdrawalactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/WithdrawalRecordActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalRecordActivity.class, "/account/withdrawalrecordactivity", "account", null, -1, Integer.MIN_VALUE));
    // Last entry of the group. Its group string "account" matches the first path segment, which is
    // the rule every entry in this file keeps.
    atlas.put("/account/WithdrawalSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalSubmitActivity.class, "/account/withdrawalsubmitactivity", "account", null, -1, Integer.MIN_VALUE));
  }
}
