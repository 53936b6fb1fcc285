/*
 * Declares the Retrofit service through which the app makes its backend calls. It covers sign-in
 * and profile, SMS, recharge and payment, promotion and withdrawals, chat and group management,
 * organizations and invites, push tokens, the agent market, attendance, tasks, CRM customers,
 * leaves, model usage and agent devices. Retrofit builds the implementation from the annotations:
 * each suspend method sends one request and deserializes the body into its return type, so a
 * non-2xx reply is thrown as an HttpException. The exception is agentsDevices, which returns
 * Response so that status and headers can be read. Path segments come from @Path arguments, and a
 * null @Query argument leaves that parameter out.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.*

/**
 * App 端使用的 REST 接口（Retrofit）。
 */
interface YsdApi {

    // ═══ 认证 ═══

    @POST("api/auth/login")
    suspend fun login(@Body req: LoginRequest): LoginResponse

    // Registration returns the same LoginResponse type as login, so its result can be handled by
    // the same sign-in code.
    @POST("api/auth/register")
    suspend fun register(@Body req: RegisterRequest): LoginResponse

    // No parameter identifies the user, so any credential has to be attached to the request
    // outside these declarations.
    @GET("api/auth/me")
    suspend fun me(): MeResponse

    // Uses PATCH on the same path that me() reads, so the profile is read and edited at one
    // address.
    @PATCH("api/auth/me")
    suspend fun updateProfile(@Body req: UpdateProfileRequest): UpdateProfileResponse

    // @Multipart makes Retrofit encode the body as multipart/form-data. Because the @Part here has
    // no name, the caller's MultipartBody.Part must carry its own form field name and file name.
    @retrofit2.http.Multipart
    @POST("api/auth/avatar")
    suspend fun uploadAvatar(
        @retrofit2.http.Part file: MultipartBody.Part,
    ): UploadAvatarResponse

    @POST("api/auth/change-password")
    suspend fun changePassword(@Body req: ChangePasswordRequest): ChangePasswordResponse

    // ═══ 短信 ═══

    @POST("sms/send")
    suspend fun sendSms(@Body req: SmsSendRequest): SmsSendResponse

    /** 客服联系方式。 */
    @GET("api/custom-service-info")
    suspend fun customServiceInfo(): CustomServiceDto

    @GET("api/recharge/packages")
    suspend fun rechargePackages(): RechargePackagesDto

    // ═══ 支付 ═══

    @POST("api/pay/create")
    suspend fun payCreate(@Body req: PayCreateRequest): PayCreateResponse

    // The order to check travels inside PayCheckRequest rather than in the path, so this endpoint
    // has no per-order URL.
    @POST("api/pay/check")
    suspend fun payCheck(@Body req: PayCheckRequest): PayCheckResponse

    /** 我的订单。 */
    @GET("api/pay/orders")
    suspend fun payOrders(): PayOrdersResponse

    /** 推广统计。 */
    @GET("api/promo/overview")
    suspend fun promoOverview(): PromoOverviewDto

    /** 邀请列表（分页）。 */
    @GET("api/promo/invites")
    suspend fun promoInvites(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 30,
    ): PromoInvitesResponse

    /** 佣金明细（分页）。 */
    @GET("api/promo/commissions")
    suspend fun promoCommissions(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 30,
    ): PromoCommissionsResponse

    // ═══ 推广返佣 ═══

    /** 我的收款账号。 */
    @GET("api/auth/payment-accounts")
    suspend fun promoPaymentAccounts(): PromoPaymentAccountsResponse

    /** 提现申请。 */
    @POST("api/promo/withdrawals")
    suspend fun promoWithdraw(@Body req: PromoWithdrawRequest): ResponseBody

    /** 我的提现流水（分页）。 */
    @GET("api/promo/withdrawals")
    suspend fun promoWithdrawals(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 30,
    ): PromoWithdrawalsResponse

    // ═══ 聊天 ═══

    @GET("api/chat/roster")
    suspend fun chatRoster(): RosterResponse

    /** 会话列表。 */
    @GET("api/chat/conversations")
    suspend fun conversations(): ConversationsResponse

    // Retrofit URL-encodes @Path values by default, so an id containing reserved characters cannot
    // add extra path segments.
    @GET("api/chat/conversations/{conversationId}")
    suspend fun getConversation(@Path("conversationId") conversationId: String): GetConversationResponse

    // Both query values are non-null, so both are always sent; with the defaults the request
    // carries before_seq=0&limit=50.
    @GET("api/chat/conversations/{conversationId}/messages")
    suspend fun getMessages(
        @Path("conversationId") conversationId: String,
        @Query("before_seq") beforeSeq: Long = 0,
        @Query("limit") limit: Int = 50,
    ): GetMessagesResponse

    // This shares its path with getMessages and differs only in the HTTP method, POST instead of
    // GET.
    @POST("api/chat/conversations/{conversationId}/messages")
    suspend fun sendMessage(
        @Path("conversationId") conversationId: String,
        @Body req: SendMessageRequest,
    ): SendMessageResponse

    // The read position goes in the body, so nothing about it appears in the URL.
    @POST("api/chat/conversations/{conversationId}/read")
    suspend fun markRead(
        @Path("conversationId") conversationId: String,
        @Body req: MarkReadRequest,
    ): MarkReadResponse

    /** 上传会话附件（multipart）。 */
    @retrofit2.http.Multipart
    @POST("api/chat/conversations/{conversationId}/attachments")
    suspend fun uploadAttachment(
        @Path("conversationId") conversationId: String,
        @retrofit2.http.Part file: MultipartBody.Part,
    ): UploadAttachmentResponse

    // Like createGroup, this returns GetConversationResponse, the same shape as getConversation,
    // so all three results can be handled alike.
    @POST("api/chat/conversations/find-or-create")
    suspend fun findOrCreateConversation(@Body req: FindOrCreateRequest): GetConversationResponse

    @POST("api/chat/conversations/group")
    suspend fun createGroup(@Body req: CreateGroupRequest): GetConversationResponse

    // Members are added in one body, but removal is split into separate DELETE endpoints for users
    // and for agents.
    @POST("api/chat/conversations/{conversationId}/members")
    suspend fun addConversationMembers(
        @Path("conversationId") conversationId: String,
        @Body req: AddMembersRequest,
    ): OkResponse

    /** 群管理：移除群成员 user。 */
    @DELETE("api/chat/conversations/{conversationId}/members/users/{userId}")
    suspend fun removeConversationUser(
        @Path("conversationId") conversationId: String,
        @Path("userId") userId: String,
    ): OkResponse

    /** 群管理：移除群成员 agent。 */
    @DELETE("api/chat/conversations/{conversationId}/members/agents/{agentId}")
    suspend fun removeConversationAgent(
        @Path("conversationId") conversationId: String,
        @Path("agentId") agentId: String,
    ): OkResponse

    /** 群管理：改群名。 */
    @PATCH("api/chat/conversations/{conversationId}")
    suspend fun renameConversation(
        @Path("conversationId") conversationId: String,
        @Body req: RenameConversationRequest,
    ): OkResponse

    /** 群管理：解散群。 */
    @DELETE("api/chat/conversations/{conversationId}")
    suspend fun dissolveConversation(
        @Path("conversationId") conversationId: String,
    ): OkResponse

    /** 退出会话。 */
    @DELETE("api/chat/conversations/{conversationId}/members/me")
    suspend fun leaveConversation(
        @Path("conversationId") conversationId: String,
    ): OkResponse

    /** 隐藏消息。 */
    @DELETE("api/chat/conversations/{conversationId}/messages/{messageId}/hide")
    suspend fun hideMessage(
        @Path("conversationId") conversationId: String,
        @Path("messageId") messageId: String,
    ): OkResponse

    // ═══ 组织 ═══

    @GET("api/org/my-orgs")
    suspend fun myOrgs(): MyOrgsResponse

    @GET("api/org/my-permissions")
    suspend fun myPermissions(): MyPermissionsResponse

    /** 切换当前组织。 */
    @PUT("api/org/my-orgs/{orgId}/current")
    suspend fun switchOrg(@Path("orgId") orgId: String): OkResponse

    /** 组管理：创建组织。 */
    @POST("api/org/my-orgs")
    suspend fun createOrg(@Body req: CreateOrgRequest): CreateOrgResponse

    /** 组管理：修改组织。 */
    @PUT("api/org/my-orgs/{orgId}")
    suspend fun updateOrg(
        @Path("orgId") orgId: String,
        @Body req: UpdateOrgRequest,
    ): OkResponse

    // Unlike the admin endpoints, no orgId is in the path; whatever identifies the target goes in
    // JoinOrgRequest.
    @POST("api/org/join")
    suspend fun joinOrg(@Body req: JoinOrgRequest): JoinOrgResponse

    /** 组管理：添加成员。 */
    @POST("api/org/admin/orgs/{orgId}/members")
    suspend fun addMember(
        @Path("orgId") orgId: String,
        @Body req: AddMemberRequest,
    ): OkResponse

    /** 组管理：提升为管理员。 */
    @POST("api/org/admin/orgs/{orgId}/members/{userId}/promote")
    suspend fun promoteMember(
        @Path("orgId") orgId: String,
        @Path("userId") userId: String,
    ): OkResponse

    /** 组管理：降级管理员。 */
    @POST("api/org/admin/orgs/{orgId}/members/{userId}/demote")
    suspend fun demoteMember(
        @Path("orgId") orgId: String,
        @Path("userId") userId: String,
    ): OkResponse

    /** 组管理：移除成员。 */
    @DELETE("api/org/admin/orgs/{orgId}/members/{userId}")
    suspend fun removeMember(
        @Path("orgId") orgId: String,
        @Path("userId") userId: String,
    ): OkResponse

    /** 组管理：邀请列表。 */
    @GET("api/org/my-orgs/{orgId}/invites")
    suspend fun listInvites(@Path("orgId") orgId: String): InvitesResponse

    /** 组管理：生成邀请。 */
    @POST("api/org/my-orgs/{orgId}/invites")
    suspend fun createInvite(
        @Path("orgId") orgId: String,
        @Body req: CreateInviteRequest,
    ): InviteResponse

    /** 组管理：撤销邀请。 */
    @DELETE("api/org/my-orgs/{orgId}/invites/{inviteId}")
    suspend fun revokeInvite(
        @Path("orgId") orgId: String,
        @Path("inviteId") inviteId: String,
    ): OkResponse

    // ═══ 成员名称 ═══

    @GET("api/org/orgs/{orgId}/member-names")
    suspend fun memberNames(@Path("orgId") orgId: String): MemberNamesResponse

    // ═══ 设备推送 token ═══

    @POST("api/devices/push-token")
    suspend fun registerPushToken(@Body req: PushTokenRequest): PushTokenUpsertResponse

    // @DELETE 不允许带 @Body，故用 @HTTP 声明带请求体的 DELETE
    @HTTP(method = "DELETE", path = "api/devices/push-token", hasBody = true)
    suspend fun unregisterPushToken(@Body req: PushTokenRequest): Map<String, Int>

    // ═══ 员工市场 ═══

    /** 在线员工市场。 */
    @GET("api/agents/market")
    suspend fun agentMarket(): MarketResponse

    @POST("api/agents/market/download")
    suspend fun marketDownload(@Body req: MarketDownloadRequest): MarketDownloadResponse

    // ═══ 办公 ═══

    @POST("api/staff/orgs/{orgId}/my-clock-in")
    suspend fun clockIn(
        @Path("orgId") orgId: String,
        @Body req: ClockInRequest,
    ): ClockInResponse

    // This is a read-only GET under the same staff/orgs/{orgId} scope that clockIn posts to.
    @GET("api/staff/orgs/{orgId}/clock-rule")
    suspend fun clockRule(@Path("orgId") orgId: String): ClockRuleResponse

    // Because date is nullable with a null default, a call without a date sends no date parameter
    // at all, and the string's format is not checked here.
    @GET("api/staff/orgs/{orgId}/attendance/daily")
    suspend fun dailyAttendance(
        @Path("orgId") orgId: String,
        @Query("date") date: String? = null,
    ): DailyAttendanceResponse

    // search and status default to non-null values, so unlike the nullable filters elsewhere they
    // are always added to the query. page_size defaults to 50.
    @GET("api/staff/orgs/{orgId}/staff-list")
    suspend fun staffList(
        @Path("orgId") orgId: String,
        @Query("search") search: String = "",
        @Query("status") status: String = "",
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 50,
    ): ListStaffResponse

    // Returns an untyped JsonObject, so no schema is enforced at deserialization and callers must
    // read each field themselves. A null status is omitted from the query.
    @GET("api/staff/orgs/{orgId}/my-tasks")
    suspend fun myTasks(
        @Path("orgId") orgId: String,
        @Query("status") status: String? = null,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 50,
    ): JsonObject

    // The body JsonObject is serialized exactly as the caller built it, and the reply is untyped
    // too, so field names live entirely in the calling code.
    @POST("api/staff/orgs/{orgId}/my-tasks/{taskId}/complete")
    suspend fun completeMyTask(
        @Path("orgId") orgId: String,
        @Path("taskId") taskId: String,
        @Body body: JsonObject,
    ): JsonObject

    // Each filter other than paging is nullable and dropped when null. For example,
    // customers(orgId, search = "a") sends search=a&page=1&page_size=30 and nothing for scope or
    // lifecycle_state.
    @GET("api/crm/orgs/{orgId}/customers")
    suspend fun customers(
        @Path("orgId") orgId: String,
        @Query("search") search: String? = null,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 30,
        @Query("scope") scope: String? = null,
        @Query("lifecycle_state") lifecycleState: String? = null,
    ): JsonObject

    // Both ids are path segments, so the profile is addressed per customer within one org.
    @GET("api/crm/orgs/{orgId}/customers/{customerId}/profile")
    suspend fun customerProfile(
        @Path("orgId") orgId: String,
        @Path("customerId") customerId: String,
    ): JsonObject

    // type_filter is only sent when non-null; otherwise the request has no filter parameter.
    @GET("api/crm/orgs/{orgId}/customers/{customerId}/activities")
    suspend fun customerActivities(
        @Path("orgId") orgId: String,
        @Path("customerId") customerId: String,
        @Query("type_filter") typeFilter: String? = null,
    ): JsonObject

    // This shares its path with customerActivities and differs by POST. The activity fields come
    // from the caller's JsonObject unchanged.
    @POST("api/crm/orgs/{orgId}/customers/{customerId}/activities")
    suspend fun addCustomerActivity(
        @Path("orgId") orgId: String,
        @Path("customerId") customerId: String,
        @Body body: JsonObject,
    ): JsonObject

    // 通用请求：由调用方传入完整地址或相对路径
    @GET
    suspend fun rawGet(
        @retrofit2.http.Url path: String,
    ): JsonElement

    // @Url replaces the path that would otherwise be in the annotation. A relative value resolves
    // against the Retrofit base URL, while an absolute URL replaces it. Returning JsonElement lets
    // an object, an array or a primitive reply be accepted.
    @POST
    suspend fun rawPost(
        @retrofit2.http.Url path: String,
        @Body body: JsonObject,
    ): JsonElement

    // Same @Url resolution as rawPost; only the HTTP method differs.
    @PATCH
    suspend fun rawPatch(
        @retrofit2.http.Url path: String,
        @Body body: JsonObject,
    ): JsonElement

    // Same @Url resolution as rawPost, sent with PUT.
    @PUT
    suspend fun rawPut(
        @retrofit2.http.Url path: String,
        @Body body: JsonObject,
    ): JsonElement

    // Unlike the other write methods here, this has no body, because @DELETE cannot carry one;
    // unregisterPushToken above uses @HTTP for that case.
    @DELETE
    suspend fun rawDelete(
        @retrofit2.http.Url path: String,
    ): JsonElement

    /** 请假列表（默认 pending）。 */
    @GET("api/staff/orgs/{orgId}/leaves")
    suspend fun listLeaves(
        @Path("orgId") orgId: String,
        @Query("status") status: String = "pending",
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 30,
    ): ListLeavesResponse

    /** 审批请假。 */
    @PATCH("api/staff/orgs/{orgId}/leaves/{leaveId}/approve")
    suspend fun approveLeave(
        @Path("orgId") orgId: String,
        @Path("leaveId") leaveId: String,
        @Body req: ApproveLeaveRequest,
    ): ApproveLeaveResponse

    // ═══ 模型用量 ═══

    /** 模型额度摘要。 */
    @GET("api/newapi/user-info")
    suspend fun modelUserInfo(): ModelUserInfoDto

    /** 用量统计（默认按天）。 */
    @GET("api/newapi/usage")
    suspend fun modelUsage(
        @Query("start") start: Long,
        @Query("end") end: Long,
        @Query("granularity") granularity: String = "day",
    ): UsageDto

    // ═══ 智能体设备列表 ═══
    // 返回 Response 以便读取状态码与响应头（配合 If-None-Match 条件请求）。

    @GET("api/agents/devices")
    suspend fun agentsDevices(
        @Query("org_id") orgId: String? = null,
        @Header("If-None-Match") ifNoneMatch: String? = null,
    ): Response<AgentsDevicesResponse>
}
