package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.solsavio.evidence.activity.AccessDetailActivity;
import com.solsavio.evidence.activity.AudioVisualActivity;
import com.solsavio.evidence.activity.CertificateActivity;
import com.solsavio.evidence.activity.ChainSearchActivity;
import com.solsavio.evidence.activity.EvidencePicActivity;
import com.solsavio.evidence.activity.EvidenceZipShowActivity;
import com.solsavio.evidence.activity.StorageRenewalActivity;
import com.solsavio.evidence.activity.StorageRetrievalActivity;

import java.util.Map;

/**
 * The test host's route list for the evidence screens these tests reach (as an install's
 * generated tables would give them).
 */
public class ARouter$$Root$$evidencetest implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("evidence", Group.class);
    }

    public static class Group implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            put(atlas, "/evidence/ChainDetailActivity", AccessDetailActivity.class);
            put(atlas, "/evidence/AudioVisualActivity", AudioVisualActivity.class);
            put(atlas, "/evidence/CertificateActivity", CertificateActivity.class);
            put(atlas, "/evidence/ChainSearchActivity", ChainSearchActivity.class);
            put(atlas, "/evidence/EvidencePicActivity", EvidencePicActivity.class);
            put(atlas, "/evidence/EvidenceZipShowActivity", EvidenceZipShowActivity.class);
            put(atlas, "/evidence/StorageRenewalActivity", StorageRenewalActivity.class);
            put(atlas, "/evidence/StorageRetrievalActivity", StorageRetrievalActivity.class);
            put(atlas, "/evidence/EvidenceShowActivity", com.solsavio.evidence.activity.EvidenceShowActivity.class);
            put(atlas, "/evidence/AddPicPreviewActivity", com.solsavio.evidence.activity.AddPicPreviewActivity.class);
        }

        private static void put(Map<String, RouteMeta> atlas, String path, Class<?> type) {
            atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, type, path, "evidence", null, -1, Integer.MIN_VALUE));
        }
    }
}
