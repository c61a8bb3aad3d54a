/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the evidence endpoints of EvidenceApi. Served so far: the expiry summary. (The lists, details,
 * labels, chain and online attestations come later.)
 */
package com.solsavio.stub.backend;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

public class EvidenceRoutes implements Routes {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "swallow/attestation/expire/summary", this::expireSummary);
    }

    /**
     * Of the caller's records: how many reach the end of their storage today (deleted tonight), and
     * how many end after today but within the reminder window (remindMonths, half a year).
     */
    private Object expireSummary(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        int today = 0;
        int window = 0;
        synchronized (store) {
            LocalDate day = store.today();
            LocalDate windowEnd = day.plusMonths(store.storageInt("remindMonths", 6));
            for (Store.Evidence record : store.evidenceOf(userId)) {
                LocalDate expires = record.storageExpireTime.toLocalDate();
                if (expires.isEqual(day)) {
                    today++;
                } else if (expires.isAfter(day) && !expires.isAfter(windowEnd)) {
                    window++;
                }
            }
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("todayExpireCount", today);
        summary.put("threeMonthExpireCount", window);
        return summary;
    }
}
