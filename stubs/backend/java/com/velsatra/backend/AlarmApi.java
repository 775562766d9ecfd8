package com.velsatra.backend;

/**
 * Alarms (险情上报) and alarm contacts (api-contract.md §2.3). To add: reportSign(pid, eid, lon, lat,
 * address, desc), reportHistory(type, pageNum, pageSize), searchHistory(keyword, type, a, b),
 * reportConfirm(reportId), reportReceive(reportId), getHandleProgress(reportId),
 * reportTrail(userId, reportId), alarmReceptionList(keyword, pageNum, pageSize),
 * alarmRecipient(body), receiveRecipient(userId, teamId). Seed: Store.alarms.
 */
public class AlarmApi {
    public static void register(Backend b) {
    }
}
