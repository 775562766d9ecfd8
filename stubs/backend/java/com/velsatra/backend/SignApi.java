package com.velsatra.backend;

/**
 * Attendance (考勤打卡, api-contract.md §2.4). To add: sign(userId, date) (codes 10114/10115 via
 * Reply), sign(body), offSign(body), replenish(body, signId, token), getServiceTime(),
 * signManager(workgroupId, date), workgroups(), next(userId), getUserSignStatistics(),
 * getUserSignRecord(type, userId, x, pageNum, pageSize), upload(multipart "file", type, token).
 * Seed: Store.workgroups (shifts + sign places).
 */
public class SignApi {
    public static void register(Backend b) {
    }
}
