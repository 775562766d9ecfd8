/*
 * Declares the server endpoints as Retrofit methods; BasePresenter turns this interface into a
 * proxy over its shared OkHttpClient, so every call here also gets the bearer header when a token
 * exists. Each method's Call type names the bean that Gson fills from the reply, and
 * RetrofitCallback reads code and msg from that bean when it is a BaseBean. Java names and paths
 * do not always match: sign is both a GET to api/sign and a POST to api/signIn, and getCountries
 * maps to two paths by arity. Retrofit leaves out any query, form field or part whose argument is
 * null.
 */
package com.velsatra.chinabank.mvp.base;

import com.velsatra.chinabank.mvp.Bean.AddCountryBean;
import com.velsatra.chinabank.mvp.Bean.AlarmHistoryBean;
import com.velsatra.chinabank.mvp.Bean.AlarmInfoResponse;
import com.velsatra.chinabank.mvp.Bean.AlarmReceptionBean;
import com.velsatra.chinabank.mvp.Bean.AlarmTimeBean;
import com.velsatra.chinabank.mvp.Bean.BaseDataBean;
import com.velsatra.chinabank.mvp.Bean.CountryBean;
import com.velsatra.chinabank.mvp.Bean.CountryCodeBean;
import com.velsatra.chinabank.mvp.Bean.EmployeeManagementBean;
import com.velsatra.chinabank.mvp.Bean.ExamineBean;
import com.velsatra.chinabank.mvp.Bean.HomeInformationBean;
import com.velsatra.chinabank.mvp.Bean.InformationListBean;
import com.velsatra.chinabank.mvp.Bean.InformationResponseBean;
import com.velsatra.chinabank.mvp.Bean.LoginBean;
import com.velsatra.chinabank.mvp.Bean.MessageListBean;
import com.velsatra.chinabank.mvp.Bean.PersonnelInfoBean;
import com.velsatra.chinabank.mvp.Bean.ProcessBean;
import com.velsatra.chinabank.mvp.Bean.ProjectListBean;
import com.velsatra.chinabank.mvp.Bean.ProjectManageBean;
import com.velsatra.chinabank.mvp.Bean.ProjectTeamInfoBean;
import com.velsatra.chinabank.mvp.Bean.ReadUnreadBean;
import com.velsatra.chinabank.mvp.Bean.SecurityHeaderListBean;
import com.velsatra.chinabank.mvp.Bean.TrailBean;
import com.velsatra.chinabank.mvp.Bean.UploadFileBean;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.Bean.UserInfoBean;
import com.velsatra.chinabank.mvp.Bean.UserInfoBean_rongyun;
import com.velsatra.chinabank.mvp.Bean.VersionInfo;
import com.velsatra.chinabank.mvp.Bean.VisitorInfoBean;
import com.velsatra.chinabank.mvp.Bean.sign.ServiceTime;
import com.velsatra.chinabank.mvp.Bean.sign.SignManageModel;
import com.velsatra.chinabank.mvp.Bean.sign.SignModel;
import com.velsatra.chinabank.mvp.Bean.sign.SignNextModel;
import com.velsatra.chinabank.mvp.Bean.sign.UserModel;
import com.velsatra.chinabank.mvp.Bean.sign.WorkgroupBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 服务器接口，路径都是 api/方法名。读数据用 GET + Query，改数据用 POST（表单、JSON 或 multipart）。
 * 参数名按调用方实际传的内容命名；用户令牌由 BasePresenter 放在 Authorization 头里，
 * 少数接口另外把它作为 access_token 传。
 */
public interface ResponseInfoAPI {

    // ------------------------------------------------------------ 登录、验证码、注册、密码

    // username 是 "区号,手机号"，如 "0086,13800000000"
    @FormUrlEncoded
    @POST("api/login")
    Call<LoginBean> login(@Field("username") String username, @Field("password") String password);

    // LoginPresenter 把验证码放在 password 里传进来
    @FormUrlEncoded
    @POST("api/codeLogin")
    Call<LoginBean> codeLogin(@Field("username") String username, @Field("code") String code);

    // JSON {areaCode, phone}
    @POST("api/Smslogin")
    Call<BaseBean> Smslogin(@Body RequestBody body);

    // JSON {areaCode, phone}
    @POST("api/sms")
    Call<BaseBean> sms(@Body RequestBody body);

    // JSON {areaCode, phone}
    @POST("api/sendSms")
    Call<BaseBean> sendSms(@Body RequestBody body);

    /**
     * The RequestBody is sent unchanged, so the caller fixes both the JSON text and its media
     * type; the reply is read only as code and msg.
     */
    @POST("api/sendSmsChangPhone")
    Call<BaseBean> sendSmsChangPhone(@Body RequestBody body);

    /**
     * Form post of phone, code and password, with no area code, unlike forgetPwd; a null argument
     * leaves its field out of the body.
     */
    @FormUrlEncoded
    @POST("api/changePhone")
    Call<BaseBean> changePhone(@Field("phone") String phone, @Field("code") String code,
                               @Field("password") String password);

    /**
     * Area code and phone travel as separate fields, not as the combined username that login
     * takes; both passwords are sent as given, and nothing here compares them.
     */
    @FormUrlEncoded
    @POST("api/forgetPwd")
    Call<BaseBean> forgetPwd(@Field("areaCode") String areaCode, @Field("code") String code,
                             @Field("phone") String phone, @Field("password") String password,
                             @Field("passwordConfirmation") String passwordConfirmation);

    // JSON {password, newPassword, repeatPassword}
    @POST("api/updateUser")
    Call<BaseBean> updateUser(@Body RequestBody body);

    /**
     * String parts go through the Scalars converter and arrive as plain text parts. The three
     * MultipartBody.Part arguments carry their own form name and filename, so their annotations
     * have none, and a null one is skipped.
     */
    @Multipart
    @POST("api/register")
    Call<BaseBean> register(@Part("userName") String userName, @Part("password") String password,
                            @Part("mobile") String mobile, @Part("realName") String realName,
                            @Part("idCard") String idCard, @Part("smsCode") String smsCode,
                            @Part("address") String address, @Part("company") String company,
                            @Part("job") String job, @Part("email") String email,
                            @Part("recommendUser") String recommendUser, @Part MultipartBody.Part image,
                            @Part MultipartBody.Part idcardFontUrl, @Part MultipartBody.Part idcardBackUrl);

    /**
     * The Integer parts pmId, tlId and projectId are sent as decimal text, and a null one is left
     * out rather than sent as zero; the two ID card images and the bank card are plain string
     * parts here, and only the photo is a file part.
     */
    @Multipart
    @POST("api/register_latest_new")
    Call<BaseBean> register_latest_new(@Part MultipartBody.Part image, @Part("areaCode") String areaCode,
                                       @Part("smsCode") String smsCode, @Part("phone") String phone,
                                       @Part("name") String name, @Part("password") String password,
                                       @Part("confirmPassword") String confirmPassword,
                                       @Part("pmId") Integer pmId, @Part("tlId") Integer tlId,
                                       @Part("projectId") Integer projectId, @Part("idcard") String idcard,
                                       @Part("countryId") String countryId, @Part("role") String role,
                                       @Part("idcardFontUrl") String idcardFontUrl,
                                       @Part("idcardBackUrl") String idcardBackUrl,
                                       @Part("bankCardUrl") String bankCardUrl);

    // 调用方传 (图片, 区号, 手机号, 图片类型 1 身份证正面 / 2 背面 / 3 银行卡)
    @Multipart
    @POST("api/inputImage")
    Call<AddCountryBean> inputImage(@Part MultipartBody.Part image, @Part("areaCode") String areaCode,
                                    @Part("phone") String phone, @Part("imgType") String imgType);

    /**
     * Takes phone before areaCode, the reverse of inputImage; both are Strings, so swapped
     * arguments still compile and send the wrong values.
     */
    @GET("api/getRegisterInfo")
    Call<ExamineBean> getRegisterInfo(@Query("phone") String phone, @Query("areaCode") String areaCode);

    // ------------------------------------------------------------ 用户信息

    @GET("api/getBaseInfoData")
    Call<BaseDataBean> getBaseInfoData();

    /**
     * Sends no parameters; the only user data on the request is the Authorization header that the
     * shared client adds. The reply is parsed into the same BaseDataBean as getBaseInfoData.
     */
    @GET("api/judgeHasIdcardUrl")
    Call<BaseDataBean> judgeHasIdcardUrl();

    /**
     * Calling the overload below with a null userId builds this same URL, since Retrofit drops a
     * null query.
     */
    @GET("api/getUserInfoNew")
    Call<UserBean> getUserInfoNew();

    // userId 为空时是当前用户
    @GET("api/getUserInfoNew")
    Call<UserBean> getUserInfoNew(@Query("userId") String userId);

    // JSON 用户资料；type "2" 是重新提交
    @POST("api/updateUserInfo")
    Call<BaseBean> updateUserInfo(@Body RequestBody body, @Query("type") String type);

    /**
     * Same path with no type query, the same request as the two-argument form called with a null
     * type.
     */
    @POST("api/updateUserInfo")
    Call<BaseBean> updateUserInfo(@Body RequestBody body);

    /**
     * The token goes as a text part named access_token as well as in the header, and the reply is
     * parsed as UserInfoBean.
     */
    @Multipart
    @POST("api/uploadImg")
    Call<UserInfoBean> uploadImg(@Part("access_token") String token, @Part MultipartBody.Part image);

    /**
     * Also parsed into UserBean, like getUserInfoNew, but on its own path and with no query.
     */
    @GET("api/userInfo")
    Call<UserBean> userInfo();

    /**
     * The reply type is UserInfoBean_rongyun, not UserBean or UserInfoBean.
     */
    @GET("api/getUserInfo")
    Call<UserInfoBean_rongyun> getUserInfo(@Query("userId") String userId);

    /**
     * The part names are snake_case, unlike the camelCase used elsewhere, and the server receives
     * them exactly as written.
     */
    @Multipart
    @POST("api/uploadIdcardImage")
    Call<BaseBean> uploadIdcardImage(@Part("position") String position,
                                     @Part("bank_department_id") String bank_department_id,
                                     @Part("user_id") String user_id, @Part MultipartBody.Part image);

    // ------------------------------------------------------------ 报警、位置、报警接收人

    // 一键报警：经度 lon、纬度 lat、地址、描述
    @FormUrlEncoded
    @POST("api/reportSign")
    Call<BaseBean> reportSign(@Field("pid") String pid, @Field("eid") String eid, @Field("lon") String lon,
                              @Field("lat") String lat, @Field("address") String address,
                              @Field("desc") String desc);

    /**
     * Shares its six field names with getHomeInformation, but posts them as a form and reads the
     * reply as AlarmTimeBean.
     */
    @FormUrlEncoded
    @POST("api/report")
    Call<AlarmTimeBean> report(@Field("cause") String cause, @Field("max_lat") String max_lat,
                               @Field("max_lng") String max_lng, @Field("start") String start,
                               @Field("warn_id") String warn_id, @Field("latitude") String latitude);

    /**
     * The same six names as report, sent as a GET query string; null values are left out of the
     * URL.
     */
    @GET("api/getHomeInformation")
    Call<AlarmInfoResponse> getHomeInformation(@Query("cause") String cause, @Query("max_lat") String max_lat,
                                      @Query("max_lng") String max_lng, @Query("start") String start,
                                      @Query("warn_id") String warn_id, @Query("latitude") String latitude);

    /**
     * Parameterless call parsed into the same AlarmInfoResponse as getHomeInformation.
     */
    @GET("api/getAlarmInfo")
    Call<AlarmInfoResponse> getAlarmInfo();

    // 报警列表，type 1 我接收的 / 2 管理员
    @GET("api/reportHistory")
    Call<AlarmHistoryBean> reportHistory(@Query("type") String type, @Query("pageNum") String pageNum,
                                         @Query("pageSize") String pageSize);

    // 调用方传 (关键字, "2", "0", "0")
    @GET("api/searchHistory")
    Call<AlarmHistoryBean> searchHistory(@Query("keyword") String keyword, @Query("type") String type,
                                         @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Form post carrying only the report id; only code and msg come back.
     */
    @FormUrlEncoded
    @POST("api/reportConfirm")
    Call<BaseBean> reportConfirm(@Field("reportId") String reportId);

    /**
     * Same shape as reportConfirm on a different path, so mixing up the two still compiles.
     */
    @FormUrlEncoded
    @POST("api/reportReceive")
    Call<BaseBean> reportReceive(@Field("reportId") String reportId);

    /**
     * Looks up one report's progress by its id and parses it into ProcessBean.
     */
    @GET("api/getHandleProgress")
    Call<ProcessBean> getHandleProgress(@Query("reportId") String reportId);

    // reportId 可为空
    @GET("api/reportTrail")
    Call<TrailBean> reportTrail(@Query("userId") String userId, @Query("reportId") String reportId);

    /**
     * Every value is a string, so the caller chooses the format of the time and the coordinates;
     * nothing here converts them.
     */
    @FormUrlEncoded
    @POST("api/reportLocationNew")
    Call<BaseBean> reportLocationNew(@Field("longitude") String longitude, @Field("latitude") String latitude,
                                     @Field("time") String time, @Field("address") String address);

    /**
     * Keyword and paging values are strings; a null keyword is left out of the query.
     */
    @GET("api/alarmReceptionList")
    Call<AlarmReceptionBean> alarmReceptionList(@Query("keyword") String keyword, @Query("pageNum") String pageNum,
                                                @Query("pageSize") String pageSize);

    // JSON 新增 {name, phone, desc, type:"0"}，删除 {outSideId, type:"2"}
    @POST("api/alarmRecipient")
    Call<BaseBean> alarmRecipient(@Body RequestBody body);

    // 内部接收人的 userId，调用方的 teamId 总是 "0"
    @FormUrlEncoded
    @POST("api/receiveRecipient")
    Call<BaseBean> receiveRecipient(@Field("userId") String userId, @Field("teamId") String teamId);

    // ------------------------------------------------------------ 考勤打卡、上传

    // 日期 yyyy-MM-dd，空为今天
    @GET("api/sign")
    Call<SignModel> sign(@Query("userId") String userId, @Query("date") String date);

    // JSON SignInfoModel.Data
    @POST("api/signIn")
    Call<BaseBean> sign(@Body RequestBody body);

    // JSON SignInfoModel.Data（带 id）
    @POST("api/offSign")
    Call<BaseBean> offSign(@Body RequestBody body);

    // JSON [SignInfoModel.PhotoVideo]
    @POST("api/replenish")
    Call<BaseBean> replenish(@Body RequestBody body, @Query("signId") int signId,
                             @Query("access_token") String token);

    /**
     * Server time, parsed into ServiceTime; no parameters are sent.
     */
    @GET("api/getServiceTime")
    Call<ServiceTime> getServiceTime();

    // 日期空为今天
    @GET("api/signManager")
    Call<SignManageModel> signManager(@Query("workgroupId") String workgroupId, @Query("date") String date);

    /**
     * Keyword search for colleagues; the reply's data is the list in UserModel.
     */
    @GET("api/user")
    Call<UserModel> user(@Query("keyword") String keyword);

    /**
     * Attendance groups, returned as WorkgroupBean's map from country id to group list.
     */
    @GET("api/workgroups")
    Call<WorkgroupBean> workgroups();

    /**
     * Next sign type and time, parsed into SignNextModel; a null userId drops the query.
     */
    @GET("api/next")
    Call<SignNextModel> next(@Query("userId") String userId);

    /**
     * Parsed only as BaseBean, so Gson ignores any data field and callers see just code and msg.
     */
    @GET("api/getUserSignStatistics")
    Call<BaseBean> getUserSignStatistics();

    // 调用方传 ("2", userId, "", 页码, 每页条数)；第三个参数总是 ""，这里叫 date
    @GET("api/getUserSignRecord")
    Call<PersonnelInfoBean> getUserSignRecord(@Query("type") String type, @Query("userId") String userId,
                                              @Query("date") String date, @Query("pageNum") String pageNum,
                                              @Query("pageSize") String pageSize);

    // multipart 里的文件叫 "file"；type 1 图片 / 2 视频
    @POST("api/upload")
    Call<UploadFileBean> upload(@Body MultipartBody body, @Query("type") String type,
                                @Query("access_token") String token);

    // ------------------------------------------------------------ 员工、项目、小队

    @GET("api/employeeManagerment")
    Call<EmployeeManagementBean> employeeManagerment(@Query("search") String search,
                                                     @Query("pageNum") String pageNum,
                                                     @Query("pageSize") String pageSize);

    /**
     * Project list with no parameters, parsed into ProjectManageBean.
     */
    @GET("api/getProject")
    Call<ProjectManageBean> getProject();

    /**
     * Teams of one project; uses ProjectManageBean, the same type that getProject returns.
     */
    @GET("api/getProjectTeam")
    Call<ProjectManageBean> getProjectTeam(@Query("projectId") String projectId);

    /**
     * Details for one team id, parsed into ProjectTeamInfoBean.
     */
    @GET("api/getProjectInfo")
    Call<ProjectTeamInfoBean> getProjectInfo(@Query("teamId") String teamId);

    // 队长的项目，leaderId 是选中的队长 id
    @GET("api/getProjectListById")
    Call<ProjectListBean> getProjectListById(@Query("leaderId") String leaderId);

    /**
     * Team leader search by name, parsed into SecurityHeaderListBean.
     */
    @GET("api/searchTeamLeader")
    Call<SecurityHeaderListBean> searchTeamLeader(@Query("name") String name);

    /**
     * User search by name; uses ProjectListBean, the type that getProjectListById returns.
     */
    @GET("api/searchUser")
    Call<ProjectListBean> searchUser(@Query("name") String name);

    // ------------------------------------------------------------ 安全资讯、国家、目的地风险

    @GET("api/getHomeInformationList")
    Call<InformationListBean> getHomeInformationList(@Query("type") String type, @Query("pageNum") String pageNum,
                                                     @Query("pageSize") String pageSize);

    /**
     * Parameterless list parsed into HomeInformationBean, a different type from
     * getHomeInformationList's InformationListBean.
     */
    @GET("api/informationList")
    Call<HomeInformationBean> informationList();

    // 调用方传 (国家名, "0", 页码, 每页条数)
    @GET("api/destinationQuery")
    Call<InformationResponseBean> destinationQuery(@Query("country") String country, @Query("type") String type,
                                                   @Query("pageNum") String pageNum,
                                                   @Query("pageSize") String pageSize);

    /**
     * Country codes with no token in the query, parsed into CountryCodeBean.
     */
    @GET("api/getCountries")
    Call<CountryCodeBean> getCountries();

    /**
     * Differs from the overload above only by arity: it calls api/getCountriesByToken, parses
     * CountryBean, and puts the token in the query as well as in the header.
     */
    @GET("api/getCountriesByToken")
    Call<CountryBean> getCountries(@Query("access_token") String token);

    // op "0" 订阅 / "1" 取消
    @FormUrlEncoded
    @POST("api/modifyCountry")
    Call<BaseBean> modifyCountry(@Field("access_token") String token, @Field("countryId") String countryId,
                                 @Field("op") String op);

    /**
     * Paging here uses page rather than pageNum; the reply is read as BaseBean only, so Gson drops
     * any data field.
     */
    @GET("api/information")
    Call<BaseBean> information(@Query("startDate") String startDate, @Query("endDate") String endDate,
                               @Query("page") String page);

    // ------------------------------------------------------------ 访客

    @GET("api/getVisitor")
    Call<VisitorInfoBean> getVisitor(@Query("id") String id);

    // (邀请 id, 审核人 userId, 姓名, 手机号, "1" 放行 / "2" 拒绝, 备注)
    @FormUrlEncoded
    @POST("api/submitAudit")
    Call<BaseBean> submitAudit(@Field("id") String id, @Field("userId") String userId,
                               @Field("userName") String userName, @Field("userPhone") String userPhone,
                               @Field("status") String status, @Field("remark") String remark);

    // friendId 是同行人的 id
    @FormUrlEncoded
    @POST("api/deleteFriend")
    Call<BaseBean> deleteFriend(@Field("friendId") String friendId);

    // ------------------------------------------------------------ 消息

    @GET("api/manageListInformation")
    Call<MessageListBean> manageListInformation(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Form post carrying the message id; only code and msg come back.
     */
    @FormUrlEncoded
    @POST("api/deleteMessage")
    Call<BaseBean> deleteMessage(@Field("id") String id);

    /**
     * Read and unread lists for one user and project, paged and parsed into ReadUnreadBean.
     */
    @GET("api/unreadRead")
    Call<ReadUnreadBean> unreadRead(@Query("userId") String userId, @Query("projectId") String projectId,
                                    @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Same as unreadRead plus infoFilterKey; a null key is dropped, which leaves the same query as
     * unreadRead on a different path.
     */
    @GET("api/unreadReadSearch")
    Call<ReadUnreadBean> unreadReadSearch(@Query("userId") String userId, @Query("projectId") String projectId,
                                          @Query("infoFilterKey") String infoFilterKey,
                                          @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    // ------------------------------------------------------------ 版本

    // device "1" 是 Android
    @GET("api/checkVersion")
    Call<VersionInfo> checkVersion(@Query("version") String version, @Query("device") String device);
}
