/*
 * Registers the evidence screens with the ARouter routing library: loadInto adds one RouteMeta per
 * screen to the router's shared table, keyed by the route string that navigation looks up. Most
 * entries follow the same pattern as the other route groups, with a lowercased stored path, group
 * "evidence", priority -1 and extra Integer.MIN_VALUE. Two entries also declare a map of parameter
 * names to type codes, and one route name differs from the class it opens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.evidence.activity.AccessDetailActivity;
import com.solsavio.evidence.activity.AddPicPreviewActivity;
import com.solsavio.evidence.activity.AudioVisualActivity;
import com.solsavio.evidence.activity.CertificateActivity;
import com.solsavio.evidence.activity.ChainSearchActivity;
import com.solsavio.evidence.activity.ChainSubmitActivity;
import com.solsavio.evidence.activity.EvidenceDetailActivity;
import com.solsavio.evidence.activity.EvidenceMultiPicPayActivity;
import com.solsavio.evidence.activity.EvidencePicActivity;
import com.solsavio.evidence.activity.EvidenceSearchActivity;
import com.solsavio.evidence.activity.EvidenceShowActivity;
import com.solsavio.evidence.activity.EvidenceSubmitActivity;
import com.solsavio.evidence.activity.EvidenceZipShowActivity;
import com.solsavio.evidence.activity.NewEvidenceSubmitActivity;
import com.solsavio.evidence.activity.OnlineActivity;
import com.solsavio.evidence.activity.OnlineSearchActivity;
import com.solsavio.evidence.activity.StorageRenewalActivity;
import com.solsavio.evidence.activity.StorageRetrievalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no state; each call writes the same 18 entries into the map it is given.
 */
public class ARouter$$Group$$evidence implements IRouteGroup {
  /**
   * Entries are added with Map.put, so existing values under these keys are replaced. A null map
   * throws on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/evidence/AddPicPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, AddPicPreviewActivity.class, "/evidence/addpicpreviewactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/AudioVisualActivity", RouteMeta.build(RouteType.ACTIVITY, AudioVisualActivity.class, "/evidence/audiovisualactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/CertificateActivity", RouteMeta.build(RouteType.ACTIVITY, CertificateActivity.class, "/evidence/certificateactivity", "evidence", null, -1, Integer.MIN_VALUE));
    // The key and the stored path both say "ChainDetail", but the class is AccessDetailActivity,
    // so navigating to "/evidence/ChainDetailActivity" opens AccessDetailActivity. No entry is
    // keyed by that class's own name, so callers reach it only through this string.
    atlas.put("/evidence/ChainDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AccessDetailActivity.class, "/evidence/chaindetailactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/ChainSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ChainSearchActivity.class, "/evidence/chainsearchactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/ChainSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, ChainSubmitActivity.class, "/evidence/chainsubmitactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/EvidenceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceDetailActivity.class, "/evidence/evidencedetailactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/EvidenceMultiPicPayActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceMultiPicPayActivity.class, "/evidence/evidencemultipicpayactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/EvidencePicActivity", RouteMeta.build(RouteType.ACTIVITY, EvidencePicActivity.class, "/evidence/evidencepicactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/EvidenceSearchActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceSearchActivity.class, "/evidence/evidencesearchactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/EvidenceShowActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceShowActivity.class, "/evidence/evidenceshowactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/EvidenceSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceSubmitActivity.class, "/evidence/evidencesubmitactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/EvidenceZipShowActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceZipShowActivity.class, "/evidence/evidencezipshowactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/NewEvidenceSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, NewEvidenceSubmitActivity.class, "/evidence/newevidencesubmitactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/OnlineActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineActivity.class, "/evidence/onlineactivity", "evidence", null, -1, Integer.MIN_VALUE));
    atlas.put("/evidence/OnlineSearchActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineSearchActivity.class, "/evidence/onlinesearchactivity", "evidence", null, -1, Integer.MIN_VALUE));
    // The double-brace initializer creates a new anonymous HashMap subclass each time loadInto
    // runs. Its keys are the parameter names the router matches for this screen, and each value is
    // a type code: renewPrice and evidenceType both carry 3, so they are converted the same way.
    atlas.put("/evidence/StorageRenewalActivity", RouteMeta.build(RouteType.ACTIVITY, StorageRenewalActivity.class, "/evidence/storagerenewalactivity", "evidence", new HashMap<String, Integer>() {{put("renewPrice", 3); put("evidenceType", 3); }}, -1, Integer.MIN_VALUE));
    // evidenceType again carries 3, while attestationIds carries 8, a different type code, so the
    // two are converted differently. A renamed field would need its key changed here as well.
    atlas.put("/evidence/StorageRetrievalActivity", RouteMeta.build(RouteType.ACTIVITY, StorageRetrievalActivity.class, "/evidence/storageretrievalactivity", "evidence", new HashMap<String, Integer>() {{put("evidenceType", 3); put("attestationIds", 8); }}, -1, Integer.MIN_VALUE));
  }
}
