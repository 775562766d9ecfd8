package com.velsatra.backend;

/**
 * Staff, projects and teams (api-contract.md §2.5, #22, #44). To add: employeeManagerment(search,
 * pageNum, pageSize), getProject(), getProjectTeam(projectId), getProjectInfo(teamId),
 * getProjectListById(leaderId) and searchTeamLeader(name) (both open: register picks them),
 * searchUser(name), getUserInfo(userId), user(keyword). Use AccountApi.userData for UserBean.Data.
 */
public class StaffApi {
    public static void register(Backend b) {
    }
}
