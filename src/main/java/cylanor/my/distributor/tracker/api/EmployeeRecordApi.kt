/*
 * Declares, as Retrofit annotations only, every HTTP request the app sends: logins for each
 * account kind, attendance and location reports, outlets and distributors, orders and dispatches,
 * targets, tasks, allowances, leaves, notices, chat and spreadsheet exports. A Retrofit proxy
 * built elsewhere implements EmployeeRecordApi. Each call turns its arguments into form fields,
 * multipart parts, a converted @Body or query parameters, and sends them to a path relative to
 * that instance's base URL. Replies come back as RxJava Observable or Maybe, which send the
 * request on subscription and again for each new subscriber, or as a Call, which the caller runs
 * once with execute or enqueue. Null field and part values are dropped rather than sent blank, so
 * a nullable argument also makes its key optional. Several paths appear more than once, as
 * overloads or under other names, and differ only in the keys sent or the model the reply is
 * parsed into.
 */
package cylanor.my.distributor.tracker.api

import com.google.gson.JsonObject

import io.reactivex.Maybe
import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import cylanor.my.distributor.tracker.asm.AsmTargetResp
import cylanor.my.distributor.tracker.asm.MinStockBase
import cylanor.my.distributor.tracker.asm.OvserAllResponseASM
import cylanor.my.distributor.tracker.models.AllOutletResponse
import cylanor.my.distributor.tracker.models.Allowance.Allowance
import cylanor.my.distributor.tracker.models.Allowance.CompleteAllowance
import cylanor.my.distributor.tracker.models.AsmModel
import cylanor.my.distributor.tracker.models.AssignOutletProducts
import cylanor.my.distributor.tracker.models.AutoStartPermissionResponse
import cylanor.my.distributor.tracker.models.BaseAdminDashboardCompleteCount
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.BaseResponseDummy
import cylanor.my.distributor.tracker.models.ChatResponse
import cylanor.my.distributor.tracker.models.CheckOut
import cylanor.my.distributor.tracker.models.CheckResponse
import cylanor.my.distributor.tracker.models.CheckinOutletResponse
import cylanor.my.distributor.tracker.models.ClientListResponse
import cylanor.my.distributor.tracker.models.CreateSupportChatResponse
import cylanor.my.distributor.tracker.models.DailyAttendance
import cylanor.my.distributor.tracker.models.DistDashBoard
import cylanor.my.distributor.tracker.models.DistHist
import cylanor.my.distributor.tracker.models.DistanceResponse
import cylanor.my.distributor.tracker.models.DistributorEnquiry
import cylanor.my.distributor.tracker.models.EditEmployee
import cylanor.my.distributor.tracker.models.EmailRequest
import cylanor.my.distributor.tracker.models.ExportExcelOutletAndDistributor
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.models.GetAction
import cylanor.my.distributor.tracker.models.GetAttendance
import cylanor.my.distributor.tracker.models.GetAttendanceExport
import cylanor.my.distributor.tracker.models.GetBrands
import cylanor.my.distributor.tracker.models.GetCompalintStatus
import cylanor.my.distributor.tracker.models.GetConversation
import cylanor.my.distributor.tracker.models.GetDispatchedOrders
import cylanor.my.distributor.tracker.models.GetDistributorPendingProducts
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.models.GetIndustryType
import cylanor.my.distributor.tracker.models.GetLiaisonVisitList
import cylanor.my.distributor.tracker.models.GetLocationUpdate
import cylanor.my.distributor.tracker.models.GetRequestedOrders
import cylanor.my.distributor.tracker.models.GetStatus
import cylanor.my.distributor.tracker.models.GetSuperStockist
import cylanor.my.distributor.tracker.models.GetSuperStockistsDistributor
import cylanor.my.distributor.tracker.models.GetSuperstockistHistory
import cylanor.my.distributor.tracker.models.GetVisitTypes
import cylanor.my.distributor.tracker.models.GroupProduct
import cylanor.my.distributor.tracker.models.History
import cylanor.my.distributor.tracker.models.LeaveTypeResponse
import cylanor.my.distributor.tracker.models.LocationResponse
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.models.LoginSuperStockist
import cylanor.my.distributor.tracker.models.MultipleAttachmentResponse
import cylanor.my.distributor.tracker.models.OfflineLocationRequest
import cylanor.my.distributor.tracker.models.OrderCheckInCheckoutResponse
import cylanor.my.distributor.tracker.models.OverallTargetResponse
import cylanor.my.distributor.tracker.models.PaymentCollectedListResponse
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailResponse
import cylanor.my.distributor.tracker.models.PlacedDistributorResponse
import cylanor.my.distributor.tracker.models.PlacedOutletResponse
import cylanor.my.distributor.tracker.models.PostHelpRequest
import cylanor.my.distributor.tracker.models.PostPictureWitAttendanceResp
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.RemindCheckinCheckoutList
import cylanor.my.distributor.tracker.models.RouteListResponse
import cylanor.my.distributor.tracker.models.RouteTypeResponse
import cylanor.my.distributor.tracker.models.SaveCurrentStock
import cylanor.my.distributor.tracker.models.SingleProductResponse
import cylanor.my.distributor.tracker.models.SingleTaskResponse
import cylanor.my.distributor.tracker.models.Subscription
import cylanor.my.distributor.tracker.models.SuperStockistAdminRequestedOrders
import cylanor.my.distributor.tracker.models.SuperStockistDashboard
import cylanor.my.distributor.tracker.models.SupportChatResponse
import cylanor.my.distributor.tracker.models.SupportChatUsersResponse
import cylanor.my.distributor.tracker.models.TaskResponseNew
import cylanor.my.distributor.tracker.models.TechnicalModel
import cylanor.my.distributor.tracker.models.TransportModesResponse
import cylanor.my.distributor.tracker.models.UpdateTaskRequest
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.RegisterEmployee
import cylanor.my.distributor.tracker.models.completeLists.CompleteClientList
import cylanor.my.distributor.tracker.models.completeLists.CompleteGetLeave
import cylanor.my.distributor.tracker.models.completeLists.CompleteTarget
import cylanor.my.distributor.tracker.models.completeLists.CompleteTask
import cylanor.my.distributor.tracker.models.completeLists.QuotationListComplete
import cylanor.my.distributor.tracker.models.noticeboard.NoticeList
import cylanor.my.distributor.tracker.models.noticeboard.NoticeViewResponse
import cylanor.my.distributor.tracker.models.subadmin.LoginSubAdmin
import cylanor.my.distributor.tracker.models.subadmin.SubAdminList
import cylanor.my.distributor.tracker.models.target.AddTarget
import cylanor.my.distributor.tracker.models.target.GetTarget
import cylanor.my.distributor.tracker.models.user.UserDetail

/**
 * None of these methods has a body, so all behaviour lives in the annotations: HTTP method,
 * relative path, form or multipart encoding, and the key each argument is sent under. The Kotlin
 * parameter names never reach the wire; only the annotation strings do, so a parameter can be
 * renamed freely but a changed string changes the request. Kotlin default arguments still work
 * through the proxy, because the compiler fills them in before the interface method is invoked,
 * and a default is then sent like any other value unless it is null.
 */
interface EmployeeRecordApi {

    /**
     * The paging defaults request up to 1000 rows from start 1, so a caller that omits them gets
     * one large page.
     */
    @FormUrlEncoded
    @POST("get_minimum_stock")
    fun get_minimum_stock(
        @Field("admin_id") user_id: String?,
        @Field("search") search: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 1000
    ): Observable<MinStockBase>

    /**
     * A null id leaves min_stock_id out of the form, and the request then goes out with an empty
     * form body instead of failing on the client.
     */
    @FormUrlEncoded
    @POST("delete_minimum_stock")
    fun delete_minimum_stock(
        @Field("min_stock_id") id: String?
    ): Observable<BaseResponse>

    /**
     * Quantities, amounts and available_stock all travel as strings, so the caller does any number
     * formatting. super_stockist_id and distributor_id are both declared; passing null for one
     * drops its key, so a caller can send just the id it has.
     */
    @FormUrlEncoded
    @POST("add_minimum_stock")
    fun add_minimum_stock(
        @Field("type") type: String?,
        @Field("admin_id") admin_id: String?,
        @Field("product_id") product_id: String?,
        @Field("quantity") quantity: String?,
        @Field("amount") amount: String?,
        @Field("available_stock") available_stock: String?,
        @Field("super_stockist_id") super_stockist_id: String?,
        @Field("distributor_id") distributor_id: String?
    ): Observable<BaseResponse>

    /**
     * Each named RequestBody becomes a form-data part under its key and keeps whatever media type
     * the caller gave it. attachments holds raw parts the caller built with their own names and
     * file bodies; null entries are skipped and an empty list adds nothing.
     * distributionEnquiryForm sends the same parts plus checkin_img_id.
     */
    @Multipart
    @POST("super_stockist_enquiry_form")
    fun superStockistEnquiryForm(
        @Part("enquiry_id") enquiry_id: RequestBody,
        @Part("lat") lat: RequestBody,
        @Part("lon") lon: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("owner_name") owner_name: RequestBody,
        @Part("mobile_no") mobile_no: RequestBody,
        @Part("existing_business") existing_business: RequestBody,
        @Part("remarks") remarks: RequestBody,
        @Part("location") location: RequestBody,
        @Part("status") status: RequestBody,
        @Part("first_name") first_name: RequestBody,
        @Part("admin_id") admin_id: RequestBody,
        @Part attachments: MutableList<MultipartBody.Part?>
    ): Observable<BaseResponse>


    /**
     * Sends the same date range and distributor_id as the export_*_order requests below and parses
     * into the same ExportResponse; only the path differs. A non-2xx status reaches the subscriber
     * as an error, not as a value.
     */
    @FormUrlEncoded
    @POST("get_requested_pending_orders")
    fun getRequestedPendingOrders(
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?,
        @Field("distributor_id") distributor_id: String?
    ): Maybe<ExportResponse>

    /**
     * The parameter select_type is sent under the key type, the same key get_requested_orders uses
     * for its own third argument.
     */
    @FormUrlEncoded
    @POST("get_dispatched_orders")
    fun getDispatchedOrders(
        @Field("user_id") user_id: String?,
        @Field("date") date: String?,
        @Field("type") select_type: String?
    ): Maybe<GetDispatchedOrders>


    /**
     * Same three keys as getDispatchedOrders and get_dist_super_stockist_admin_requested_orders;
     * only the path and reply model differ. getTodaysRequestedOrder parses into this same
     * GetRequestedOrders model.
     */
    @FormUrlEncoded
    @POST("get_requested_orders")
    fun get_requested_orders(
        @Field("user_id") user_id: String?,
        @Field("date") date: String?,
        @Field("type") type: String?
    ): Maybe<GetRequestedOrders>

    /**
     * Replies parse into SuperStockistAdminRequestedOrders, the model
     * getSuperStockistPendingProducts also returns, so both screens can read the same fields.
     */
    @FormUrlEncoded
    @POST("get_dist_super_stockist_admin_requested_orders")
    fun get_dist_super_stockist_admin_requested_orders(
        @Field("user_id") user_id: String?,
        @Field("date") date: String?,
        @Field("type") type: String?
    ): Maybe<SuperStockistAdminRequestedOrders>

    /**
     * distributor_id, outlet_id and super_stockist_id are all declared; any the caller leaves null
     * are omitted, so only the ids actually supplied reach the form. quantity, total_quantity and
     * pending are preformatted strings, not numbers.
     */
    @FormUrlEncoded
    @POST("dispatch_order")
    fun dispatchOrder(
        @Field("distributor_id") distributor_id: String?,
        @Field("dispatch_order_id ") dispatch_order_id: String?,
        @Field("product_id") product_id: String?,
        @Field("quantity") quantity: String?,
        @Field("order_id") order_id: String?,
        @Field("total_quantity") total_quantity: String?,
        @Field("outlet_id") outlet_id: String?,
        @Field("type") type: String?,
        @Field("super_stockist_id") super_stockist_id: String?,
        @Field("pending") pending: String?
    ): Maybe<BaseResponse>

    /**
     * First of three export requests with one shape: start_date, end_date and distributor_id in,
     * ExportResponse out. exportRequestedOrder and exportDispatchedOrder differ from it only in
     * path.
     */
    @FormUrlEncoded
    @POST("export_pending_order")
    fun exportPendingOrder(
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?,
        @Field("distributor_id") distributor_id: String?
    ): Maybe<ExportResponse>

    /**
     * Identical keys and reply to exportPendingOrder; only the path export_requested_order
     * differs.
     */
    @FormUrlEncoded
    @POST("export_requested_order")
    fun exportRequestedOrder(
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?,
        @Field("distributor_id") distributor_id: String?
    ): Maybe<ExportResponse>

    /**
     * Identical keys and reply to exportPendingOrder; only the path export_dispatched_order
     * differs.
     */
    @FormUrlEncoded
    @POST("export_dispatched_order")
    fun exportDispatchedOrder(
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?,
        @Field("distributor_id") distributor_id: String?
    ): Maybe<ExportResponse>

    /**
     * Sends only admin_id and no date or type key, unlike get_requested_orders, yet parses into
     * the same GetRequestedOrders model.
     */
    @FormUrlEncoded
    @POST("get_todays_requested_order")
    fun getTodaysRequestedOrder(
        @Field("admin_id") admin_id: String?
    ): Maybe<GetRequestedOrders>

    /**
     * One-key lookup; a null super_stockist_id sends an empty form.
     */
    @FormUrlEncoded
    @POST("super_stockist_dashboard")
    fun super_stockist_dashboard(
        @Field("super_stockist_id") super_stockist_id: String?
    ): Maybe<SuperStockistDashboard>

    /**
     * One-key lookup by distributor_id; superStockistHistory is the same shape for the other
     * party, with a different reply model.
     */
    @FormUrlEncoded
    @POST("distributor_history")
    fun distributorHistory(
        @Field("distributor_id") distributor_id: String?
    ): Maybe<DistHist>

    /**
     * Same single-key shape as distributorHistory, keyed by super_stockist_id and parsed into
     * GetSuperstockistHistory.
     */
    @FormUrlEncoded
    @POST("super_stockist_history")
    fun superStockistHistory(
        @Field("super_stockist_id") super_stockist_id: String?
    ): Maybe<GetSuperstockistHistory>

    /**
     * Username and password travel as form fields in the POST body, not in the URL. The order here
     * is reg_id then device_type, while superStockistLogin and asmLogin take device_type first, so
     * positional calls copied between them must swap those two arguments.
     */
    @FormUrlEncoded
    @POST("distributor_login")
    fun distributorLogin(
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("reg_id") regId: String?,
        @Field("device_type") deviceType: String?
    ): Maybe<Login>

    /**
     * Same four keys as distributorLogin, but device_type comes before reg_id in parameter order;
     * passing arguments by position in distributorLogin's order would send each value under the
     * other key.
     */
    @FormUrlEncoded
    @POST("super_stockist_login")
    fun superStockistLogin(
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("device_type") deviceType: String?,
        @Field("reg_id") regId: String?
    ): Maybe<LoginSuperStockist>

    /**
     * Same argument order and LoginSuperStockist reply as superStockistLogin; only the path
     * area_manager_login differs.
     */
    @FormUrlEncoded
    @POST("area_manager_login")
    fun asmLogin(
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("device_type") device_type: String?,
        @Field("reg_id") reg_id: String?
    ): Maybe<LoginSuperStockist>

    /**
     * One-key dashboard request; the reply parses into DistDashBoard.
     */
    @FormUrlEncoded
    @POST("distributor_dashboard")
    fun distributor_dashboard(
        @Field("distributor_id") distributor_id: String?
    ): Maybe<DistDashBoard>

    /**
     * Twin of checkinOutlet: seven keys in the same order, with distributor_id in place of
     * outlet_id, and both parse into CheckinOutletResponse. Coordinates go as strings, so their
     * precision is whatever the caller formats.
     */
    @FormUrlEncoded
    @POST("place_distributor_order_checkin")
    fun checkinDistributor(
        @Field("order_id") order_id: String?,
        @Field("user_id") user_id: String?,
        @Field("distributor_id") distributor_id: String?,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?,
        @Field("address") address: String?,
        @Field("type") type: String?
    ): Maybe<CheckinOutletResponse>

    /**
     * Outlet version of checkinDistributor; a null outlet_id simply drops that key.
     */
    @FormUrlEncoded
    @POST("place_outlet_order_checkin")
    fun checkinOutlet(
        @Field("order_id") order_id: String?,
        @Field("user_id") user_id: String?,
        @Field("outlet_id") outlet_id: String?,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?,
        @Field("address") address: String?,
        @Field("type") type: String?
    ): Maybe<CheckinOutletResponse>

    /**
     * user_id defaults to null, so getSuperStockists(adminId) sends only admin_id, and
     * getSuperStockists(adminId, "x") adds user_id=x.
     */
    @FormUrlEncoded
    @POST("get_super_stockists")
    fun getSuperStockists(
        @Field("admin_id") adminId: String?,
        @Field("user_id") user_id: String? = null
    ): Maybe<GetSuperStockist>

    /**
     * One-key request by distributor_id; getSuperStockistPendingProducts is the super-stockist
     * counterpart with its own path.
     */
    @FormUrlEncoded
    @POST("get_distributor_pending_products")
    fun getDistributorPendingProducts(
        @Field("distributor_id") distributor_id: String?
    ): Maybe<GetDistributorPendingProducts>

    /**
     * Parses into SuperStockistAdminRequestedOrders rather than a pending-products model, matching
     * get_dist_super_stockist_admin_requested_orders.
     */
    @FormUrlEncoded
    @POST("get_super_stockist_pending_products")
    fun getSuperStockistPendingProducts(
        @Field("super_stockist_id") super_stockist_id: String?
    ): Maybe<SuperStockistAdminRequestedOrders>

    /**
     * Declared as Observable rather than Maybe, yet it still emits at most one parsed body and
     * then completes, since each Retrofit call yields a single response.
     */
    @FormUrlEncoded
    @POST("distributor_order_list")
    fun getEmployeeDistributorOrders(
        @Field("employee_id") employeeId: String?,
        @Field("date") date: String?
    ): Observable<PlacedDistributorResponse>

    /**
     * Outlet counterpart of getEmployeeDistributorOrders with an extra type key; parses into
     * PlacedOutletResponse.
     */
    @FormUrlEncoded
    @POST("outlet_order_list")
    fun getEmployeeOutletOrders(
        @Field("employee_id") employeeId: String?,
        @Field("date") date: String?,
        @Field("type") type: String?
    ): Observable<PlacedOutletResponse>

    /**
     * The parameter name is plural but only one super_stockist_id key is sent, so several ids have
     * to be packed into that one string by the caller.
     */
    @FormUrlEncoded
    @POST("assign_super_stockist")
    fun assignSuperStockist(
        @Field("user_id") user_id: String?,
        @Field("super_stockist_id") super_stockist_ids: String?
    ): Observable<BaseResponse>

    /**
     * The parameter named userId is sent under super_stockist_id.
     */
    @FormUrlEncoded
    @POST("get_super_stockists_distributor")
    fun getSuperStockistsDistributor(
        @Field("super_stockist_id") userId: String?
    ): Maybe<GetSuperStockistsDistributor>

    /**
     * Short overload of placeDistributorOrder: same path and the same first seven keys as the
     * 25-key version below. Kotlin picks the overload by argument count, so a seven-argument call
     * never sends prices, check-in or check-out data, or attachment_id.
     */
    @FormUrlEncoded
    @POST("place_distributor_order")
    fun placeDistributorOrder(
        @Field("order_id") orderId: String?,
        @Field("user_id") userId: String?,
        @Field("distributor_id") distributorId: String?,
        @Field("primary_done") primaryDone: String?,
        @Field("current_balance") currentBalance: String?,
        @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?
    ):
            Observable<BaseResponse>

    /**
     * Full distributor order in one form: order values (product_id, prices, codes, units,
     * previous_orders) as single strings, then check-in and check-out address, coordinates and
     * times, checkin_img_id, distributor_price and attachment_id. Images and attachments are
     * referenced by id only; no file travels in this request. Every argument is nullable, and each
     * null key is omitted rather than sent blank.
     */
    @FormUrlEncoded
    @POST("place_distributor_order")
    fun placeDistributorOrder(
        @Field("order_id") orderId: String?,
        @Field("user_id") userId: String?,
        @Field("distributor_id") distributorId: String?,
        @Field("primary_done") primaryDone: String?,
        @Field("current_balance") currentBalance: String?,
        @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?,
        @Field("total_order_value") total_order_value: String?,
        @Field("price_rrp") price_rrp: String?,
        @Field("price_incl_vat") price_incl_vat: String?,
        @Field("cust_pro_code") cust_pro_code: String?,
        @Field("quantity_unit") quantity_unit: String?,
        @Field("product_code") product_code: String?,
        @Field("previous_orders") previous_orders: String?,
        @Field("checkin_address") checkin_address: String?,
        @Field("checkin_latitude") checkin_latitude: String?,
        @Field("checkin_longitude") checkin_longitude: String?,
        @Field("checkout_address") checkout_address: String?,
        @Field("checkout_latitude") checkout_latitude: String?,
        @Field("checkout_longitude") checkout_longitude: String?,
        @Field("checkin_img_id") checkin_img_id: String?,
        @Field("checkin_time") checkin_time: String?,
        @Field("checkout_time") checkout_time: String?,
        @Field("distributor_price") distributorPrice: String?,
        @Field("attachment_id") attachment_id: String?
    ):
            Observable<BaseResponse>

    /**
     * Same 25 keys as the long placeOutletOrder below, except that distributor_id takes the place
     * of user_id; the request goes to distributor_place_outlet_order. attachment_id is filled from
     * the parameter named attach.
     */
    @FormUrlEncoded
    @POST("distributor_place_outlet_order")
    fun placeOutletOrderByDistributor(
        @Field("order_id") orderId: String?,
        @Field("distributor_id") distributorId: String?,
        @Field("outlet_id") outletId: String?,
        @Field("secondary_done") secondaryDone: String?,
        @Field("current_balance") currentBalance: String?,
        @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?,
        @Field("total_order_value") total_order_value: String?,
        @Field("price_rrp") price_rrp: String?,
        @Field("price_incl_vat") price_incl_vat: String?,
        @Field("cust_pro_code") cust_pro_code: String?,
        @Field("quantity_unit") quantity_unit: String?,
        @Field("product_code") product_code: String?,
        @Field("previous_orders") previous_orders: String?,
        @Field("checkin_address") checkin_address: String?,
        @Field("checkin_latitude") checkin_latitude: String?,
        @Field("checkin_longitude") checkin_longitude: String?,
        @Field("checkout_address") checkout_address: String?,
        @Field("checkout_latitude") checkout_latitude: String?,
        @Field("checkout_longitude") checkout_longitude: String?,
        @Field("checkin_img_id") checkin_img_id: String?,
        @Field("checkin_time") checkin_time: String?,
        @Field("checkout_time") checkout_time: String?,
        @Field("attachment_id") attach: String?,
        @Field("concerned_person") concerned_person: String?,
    ):
            Observable<BaseResponse>

    /**
     * Short overload of placeOutletOrder with seven keys; the long overload below sends these plus
     * 18 more. Kotlin chooses between them by argument count.
     */
    @FormUrlEncoded
    @POST("place_outlet_order")
    fun placeOutletOrder(
        @Field("order_id") orderId: String?,
        @Field("user_id") userId: String?,
        @Field("outlet_id") outletId: String?,
        @Field("secondary_done") secondaryDone: String?,
        @Field("current_balance") currentBalance: String?,
        @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?
    ):
            Observable<BaseResponse>

    /**
     * Mirrors the long placeDistributorOrder, but sends outlet_id and secondary_done instead of
     * distributor_id and primary_done, and concerned_person in place of distributor_price.
     */
    @FormUrlEncoded
    @POST("place_outlet_order")
    fun placeOutletOrder(
        @Field("order_id") orderId: String?,
        @Field("user_id") userId: String?,
        @Field("outlet_id") outletId: String?,
        @Field("secondary_done") secondaryDone: String?,
        @Field("current_balance") currentBalance: String?,
        @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?,
        @Field("total_order_value") total_order_value: String?,
        @Field("price_rrp") price_rrp: String?,
        @Field("price_incl_vat") price_incl_vat: String?,
        @Field("cust_pro_code") cust_pro_code: String?,
        @Field("quantity_unit") quantity_unit: String?,
        @Field("product_code") product_code: String?,
        @Field("previous_orders") previous_orders: String?,
        @Field("checkin_address") checkin_address: String?,
        @Field("checkin_latitude") checkin_latitude: String?,
        @Field("checkin_longitude") checkin_longitude: String?,
        @Field("checkout_address") checkout_address: String?,
        @Field("checkout_latitude") checkout_latitude: String?,
        @Field("checkout_longitude") checkout_longitude: String?,
        @Field("checkin_img_id") checkin_img_id: String?,
        @Field("checkin_time") checkin_time: String?,
        @Field("checkout_time") checkout_time: String?,
        @Field("attachment_id") attach: String?,
        @Field("concerned_person") concerned_person: String?,
    ):
            Observable<BaseResponse>

    /**
     * Date-bounded request by admin_id; both dates are plain strings, so their format is set by
     * the caller.
     */
    @FormUrlEncoded
    @POST("overall_targets")
    fun getOverallTargets(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?

    ): Maybe<OverallTargetResponse>

    /**
     * Records a payment. collected, payment_mode and transaction_id go out as given strings, with
     * nothing checked on the client, and party_id together with order_type says what the payment
     * is against.
     */
    @FormUrlEncoded
    @POST("collect")
    fun collect(
        @Field("collected") collected: String?,
        @Field("payment_mode") paymentMode: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("party_id") partyId: String?,
        @Field("order_type") orderType: String?,
        @Field("remarks") remarks: String?
    ): Maybe<BaseResponse>


    /**
     * Parses the reply into Login, the model the login requests also return. updateGPSStatus
     * writes the value using the same employee_id key.
     */
    @FormUrlEncoded
    @POST("get_gps_status")
    fun getGPSStatus(@Field("employee_id") userId: String?): Observable<Login>

    /**
     * Write side of getGPSStatus: the status string is sent as given, and the reply is only a
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("set_gps_status")
    fun updateGPSStatus(
        @Field("employee_id") userId: String?,
        @Field("status") status: String?
    ): Observable<BaseResponse>

    /**
     * Sends a bare id key next to type and parses into OrderCheckInCheckoutResponse, not the
     * CheckinOutletResponse that the check-in requests return.
     */
    @FormUrlEncoded
    @POST("check_is_order_placed")
    fun isOrderPlaced(
        @Field("user_id") user_id: String?,
        @Field("id") id: String?,
        @Field("type") type: String?
    ): Maybe<OrderCheckInCheckoutResponse>

    /**
     * Returns a plain Call: nothing is sent until the caller runs execute or enqueue, and a Call
     * runs only once, so a retry needs clone().
     */
    @FormUrlEncoded
    @POST("get_payment_detail")
    fun getPaymentAdmin(@Field("user_id") user_id: String?): Call<Subscription>

    /**
     * Same twelve named parts and attachments list as superStockistEnquiryForm, plus
     * checkin_img_id. Parts are written in parameter order, so checkin_img_id follows the file
     * parts in the body.
     */
    @Multipart
    @POST("distribution_enquiry_form")
    fun distributionEnquiryForm(
        @Part("enquiry_id") enquiry_id: RequestBody,
        @Part("lat") lat: RequestBody,
        @Part("lon") lon: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("owner_name") owner_name: RequestBody,
        @Part("mobile_no") mobile_no: RequestBody,
        @Part("existing_business") existing_business: RequestBody,
        @Part("remarks") remarks: RequestBody,
        @Part("location") location: RequestBody,
        @Part("status") status: RequestBody,
        @Part("first_name") first_name: RequestBody,
        @Part("admin_id") admin_id: RequestBody,
        @Part attachments: MutableList<MultipartBody.Part?>,
        @Part("checkin_img_id") checkin_img_id: RequestBody,
    ): Observable<BaseResponse>

    /**
     * party_id, admin_id and login_type together scope the export, and the date range bounds it;
     * the reply is an ExportResponse like most *_excel requests.
     */
    @FormUrlEncoded
    @POST("get_collected_payments_excel")
    fun getCollectedPaymentsExcel(
        @Field("party_id") party_id: String?,
        @Field("admin_id") admin_id: String?,
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?,
        @Field("type") type: String?,
        @Field("login_type") login_type: String?
    ): Observable<ExportResponse>

    /**
     * The two keys are declared on one line; loginType is sent as login_type.
     */
    @FormUrlEncoded
    @POST("remind_checkin_checkout_list")
    fun remindCheckinCheckoutList(@Field("admin_id") admin_id: String?, @Field("login_type") loginType: String?): Maybe<RemindCheckinCheckoutList>

    /**
     * One-key request by employee_id; the reply is only a BaseResponse.
     */
    @FormUrlEncoded
    @POST("send_checkin_checkout_notification")
    fun send_checkin_checkout_notification(@Field("employee_id") employee_id: String?): Maybe<BaseResponse>

    /**
     * Date-range export by admin_id into an ExportResponse; exportAllowance below exports by a
     * single user_id instead.
     */
    @FormUrlEncoded
    @POST("export_allowance_list")
    fun exportAllowanceList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Observable<ExportResponse>

    /**
     * The parameter named userId is sent as admin_id. The reply parses into
     * ExportExcelOutletAndDistributor, not the ExportResponse that most exports here return.
     */
    @FormUrlEncoded
    @POST("product_dist_out_all_export_excel")
    fun productDistOutAllExportExcel(
        @Field("type") type: String?,
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?,
        @Field("product_id") product_id: String?,
        @Field("admin_id") userId: String?,
        @Field("login_type") login_type: String?
    ): Observable<ExportExcelOutletAndDistributor>

    /**
     * Each price variant (price, price_inc_vat, price_rrp, distributor_price,
     * super_stockist_price, retailer_price) is its own string key; a null one is left out of the
     * form, not sent as zero.
     */
    @FormUrlEncoded
    @POST("add_products")
    fun addProduct(
        @Field("admin_id") adminId: String?,
        @Field("name") name: String?,
        @Field("price") price: String?,
        @Field("product_id") productId: String?,
        @Field("category") category: String?,
        @Field("brand") brand: String?,
        @Field("unit") unit: String?,
        @Field("price_inc_vat") price_inc_vat: String?,
        @Field("pro_code") pro_code: String?,
        @Field("price_rrp") price_rrp: String?,
        @Field("distributor_price") distributor_price: String?,
        @Field("super_stockist_price") super_stockist_price: String?,
        @Field("retailer_price") retailer_price: String?,
        @Field("unit_type") unit_type: String?
    ): Observable<BaseResponse>

    /**
     * limit and start default to 10 and 1 here, so both are sent unless the caller passes null
     * explicitly. limit comes before start in parameter order, the reverse of most paged methods,
     * so positional callers must give the page size first.
     */
    @FormUrlEncoded
    @POST("get_products_list")
    fun getProducts(
        @Field("admin_id") adminId: String?,
        @Field("search") search: String?,
        @Field("group_id") groupId: String?,
        @Field("limit") limit: Int? = 10,
        @Field("start") currentPage: Int? = 1
    ):
            Observable<ProductListResponse>


    @POST("assign_outlet_products")
    fun assignOutletProducts(
        @Body request: AssignOutletProducts
    ):
            Observable<BaseResponse>

    /**
     * Looks a product up by product_code within admin_id; Maybe emits the parsed
     * SingleProductResponse once, or signals an error on a non-2xx status.
     */
    @FormUrlEncoded
    @POST("get_products_by_code")
    fun getProductByCode(
        @Field("product_code") productCode: String?,
        @Field("admin_id") admin_id: String?
    ):
            Maybe<SingleProductResponse>

    /**
     * start and limit default to null, so a call without them sends no paging keys at all; passing
     * values adds both.
     */
    @FormUrlEncoded
    @POST("get_group_products_list")
    fun getGroupProductsList(
        @Field("admin_id") adminId: String?,
        @Field("search") search: String?,
        @Field("start") currentPage: Int? = null,
        @Field("limit") limit: Int? = null
    ): Observable<GroupProduct>

    /**
     * Paging keys are optional here as in getGroupProductsList. The camel-case path is sent
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("getAssignedOutletProducts")
    fun getAssignedOutletProducts(
        @Field("outlet_id") outletId: String?,
        @Field("start") currentPage: Int? = null,
        @Field("limit") limit: Int? = null
    ):
            Observable<ProductListResponse>

    /**
     * Several ids have to fit into the one product_ids string.
     */
    @FormUrlEncoded
    @POST("add_group_products")
    fun addGroupProducts(
        @Field("admin_id") adminId: String?,
        @Field("name") groupName: String?,
        @Field("product_ids") productIds: String?
    ): Observable<BaseResponse>

    /**
     * start and limit are non-null with defaults 1 and 10, so every call is paged.
     */
    @FormUrlEncoded
    @POST("complete_allowance_list")
    fun getCompleteAllowanceList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("type") type: String?,
        @Field("admin_type") admin_type: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 10
    ): Observable<CompleteAllowance>

    /**
     * Three-argument overload; the next declaration sends the same keys plus type to the same
     * path.
     */
    @FormUrlEncoded
    @POST("complete_route_plans")
    fun getcompleteRoutePlans(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Observable<RouteListResponse>

    /**
     * Four-argument overload of getcompleteRoutePlans; Kotlin picks it whenever a fourth argument
     * is given.
     */
    @FormUrlEncoded
    @POST("complete_route_plans")
    fun getcompleteRoutePlans(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("type") type: String?
    ): Observable<RouteListResponse>

    /**
     * Reuses GroupProduct, the reply model of getGroupProductsList, for beats. Paging keys are
     * sent only when given.
     */
    @FormUrlEncoded
    @POST("get_outlet_beats")
    fun getOutletBeats(
        @Field("user_id") userId: String?,
        @Field("search") search: String?,
        @Field("start") currentPage: Int? = null,
        @Field("limit") limit: Int? = null
    ): Observable<GroupProduct>

    /**
     * outlet_id is a single key, so a beat holding several outlets needs them packed into one
     * string by the caller.
     */
    @FormUrlEncoded
    @POST("add_outlet_beats")
    fun addOutletBeats(
        @Field("user_id") userId: String?,
        @Field("name") name: String?,
        @Field("outlet_id") outletId: String?,
        @Field("user_type") userType: String?
    ): Observable<BaseResponse>

    /**
     * Like addOutletBeats, one outlet_id string carries whatever outlets the caller packs into it.
     */
    @FormUrlEncoded
    @POST("assign_outlets")
    fun assignOutlet(
        @Field("user_id") userId: String?,
        @Field("outlet_id") outletId: String?
    ): Observable<BaseResponse>

    /**
     * Both user_id and admin_id are declared; a null one is omitted. start and limit are sent only
     * when passed.
     */
    @FormUrlEncoded
    @POST("get_outlets")
    fun getAllOutlets(
        @Field("user_id") userId: String?,
        @Field("admin_id") adminId: String?,
        @Field("search") search: String?,
        @Field("start") currentPage: Int? = null,
        @Field("limit") limit: Int? = null
    ): Maybe<AllOutletResponse>

    /**
     * Returns a Call, so the caller must run it; it can be run only once.
     */
    @FormUrlEncoded
    @POST("allowance_list")
    fun allowance(@Field("user_id") userId: String?): Call<Allowance>

    /**
     * Multipart with two raw part lists, attachment and stayAttachment, placed between named
     * parts; each list's non-null parts are written where the list sits in the parameter order.
     * Every named value is a non-null RequestBody, so the caller must supply one for each key even
     * when there is nothing to report.
     */
    @Multipart
    @POST("add_allowance")
    fun addAllowance(
        @Part("user_id") userId: RequestBody,
        @Part("allowance_id") allowanceId: RequestBody,
        @Part("date_from") dateFrom: RequestBody,
        @Part("date_to") dateTo: RequestBody,
        @Part("Mode_transportation") modeTransportation: RequestBody,
        @Part("killometers") killometers: RequestBody,
        @Part("number_of_days") numbeOfDays: RequestBody,
        @Part("food_type") foodType: RequestBody,
        @Part("food_amount") foodAmount: RequestBody,
        @Part("stay_amount") stayAmount: RequestBody,
        @Part("total_amount") totalAmount: RequestBody,
        @Part attachment: List<MultipartBody.Part?>,
        @Part("type") type: RequestBody,
        @Part stayAttachment: List<MultipartBody.Part?>,
        @Part("reason") reason: RequestBody,
        @Part("destination") destination: RequestBody,
        @Part("total_km") totalKm: RequestBody,
        @Part("source") source: RequestBody,
        @Part("travel_type") travelType: RequestBody,
        @Part("currency") currency: RequestBody,
        @Part("travel_amount") travelAmount: RequestBody,
        @Part("travel_start_date") travelStartDate: RequestBody,
        @Part("travel_end_date") travelEndDate: RequestBody,
        @Part("remarks") remarks: RequestBody
    ): Call<BaseResponse>

    /**
     * One-key Call keyed by employee_id; the reply parses into GetTarget.
     */
    @FormUrlEncoded
    @POST("get_target")
    fun getTarget(@Field("employee_id") employeeId: String?): Call<GetTarget>

    /**
     * Ten nullable keys. type_of_leave and leave_reason are sent next to reason, each under its
     * own key, and time_from and time_to sit beside the two dates.
     */
    @FormUrlEncoded
    @POST("add_leave")
    fun addLeave(
        @Field("user_id") userId: String?,
        @Field("leave_id") leaveId: String?,
        @Field("date_from") dateFrom: String?,
        @Field("date_to") dateTo: String?,
        @Field("type_of_leave") type_of_leave: String?,
        @Field("reason") reason: String?,
        @Field("official_work") official_work: String?,
        @Field("leave_reason") leaveReason: String?,
        @Field("time_from") timeFrom: String?,
        @Field("time_to") timeTo: String?
    ): Call<BaseResponse>

    /**
     * Same id, status and reason shape as updateLeaveStatus, returning a Call.
     */
    @FormUrlEncoded
    @POST("update_allowance")
    fun updateAllowanceStatus(
        @Field("allowance_id") allowance_id: String?,
        @Field("status") status: String?,
        @Field("reason") reason: String?

    ): Call<BaseResponse>

    /**
     * One-key Call keyed by user_id; the reply parses into CompleteGetLeave.
     */
    @FormUrlEncoded
    @POST("get_leaves")
    fun getLeave(@Field("user_id") userId: String?): Call<CompleteGetLeave>

    /**
     * Sends admin_type and no paging keys. presentEmployeesList pages with defaults instead and
     * sends no admin_type; both parse into GetAttendanceExport.
     */
    @FormUrlEncoded
    @POST("absent_employees_list")
    fun absentEmployeesList(
        @Field("admin_id") userId: String?,
        @Field("admin_type") adminType: String?
    ): Observable<GetAttendanceExport>

    /**
     * start and limit are non-null with defaults 1 and 10, so presentEmployeesList(id) asks for
     * start=1&limit=10.
     */
    @FormUrlEncoded
    @POST("present_employees_list")
    fun presentEmployeesList(
        @Field("admin_id") userId: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 10
    ): Observable<GetAttendanceExport>

    /**
     * Paging defaults of 1 and 10 are always sent.
     */
    @FormUrlEncoded
    @POST("complete_attendence_list")
    fun getCompleteAttendenceList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 10
    ): Observable<GetAttendanceExport>


    /**
     * login_typpe is sent as login_type.
     */
    @FormUrlEncoded
    @POST("complete_leaves_export_excel")
    fun exportLeaves(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_typpe: String?
    ): Observable<ExportResponse>


    /**
     * start and limit are non-null with defaults 1 and 10, so every request is paged.
     */
    @FormUrlEncoded
    @POST("get_distributor_outlets")
    fun getDistributorOutlets(
        @Field("distributor_id") distributor_id: String?,
        @Field("search") search: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 10
    ):
            Maybe<GetDistributorResponse>

    /**
     * Posts to the same get_distributor_outlets path as getDistributorOutlets, but with lat, lon
     * and radius instead of search, and its start is a String defaulting to "1". Form encoding
     * writes both the Int 1 and the String "1" as the text 1, so the default page value on the
     * wire is the same.
     */
    @FormUrlEncoded
    @POST("get_distributor_outlets")
    fun getOutletsByDistributors(
        @Field("distributor_id") distributorId: String?,
        @Field("lat") lat: String?,
        @Field("lon") lon: String?,
        @Field("radius") radius: String?,
        @Field("start") currentPage: String = "1",
        @Field("limit") limit: Int = 10
    ): Observable<GetDistributorResponse>

    @POST("save_offline_location")
    fun saveOfflineLocation(
        @Body request: OfflineLocationRequest
    ):
            Observable<BaseResponse>

    @POST("save_current_stock")
    fun save_current_stock(
        @Body request: SaveCurrentStock
    ):
            Observable<BaseResponse>

    /**
     * The reply is typed as Any, so it is parsed without a model and callers receive an untyped
     * value. The address goes under location, and meters is a string.
     */
    @FormUrlEncoded
    @POST("employee_location")
    fun setEmployeeLocation(
        @Field("employee_id") employeeId: String?, @Field("lat") lat: String?,
        @Field("lon") lon: String?, @Field("location") address: String?, @Field("meters") meters: String?
    ): Observable<Any>

    /**
     * Credentials and profile go in one form; super_stockist_id is the last key and is dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("add_super_stockist")
    fun addSuperStockist(
        @Field("admin_id") adminId: String?,
        @Field("concerned_person") concerned_person: String?,
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("phone") phone: String?,
        @Field("address") address: String?,
        @Field("lattitude") lattitude: String?,
        @Field("longitude") longitude: String?,
        @Field("super_stockist_id") superStockistId: String?
    ): Maybe<BaseResponse>

    /**
     * Coordinates go under lat and lon here, while addSuperStockist uses different keys, so the
     * two requests cannot share a field map. user_id and user_type travel with the admin_id.
     */
    @FormUrlEncoded
    @POST("add_distributors")
    fun addDistributor(
        @Field("admin_id") adminId: String?,
        @Field("name") name: String?,
        @Field("concerned_person") concernedPerson: String?,
        @Field("phone") phone: String?,
        @Field("address") address: String?,
        @Field("lat") lat: String?,
        @Field("lon") lon: String?,
        @Field("distributor_id") distributorId: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("super_stockist_id") super_stockist_id: String?,
        @Field("user_id") user_id: String?,
        @Field("user_type") user_type: String?
    ): Observable<BaseResponse>

    /**
     * One of six methods posting to get_industry with a single type key. They differ only in the
     * type value callers pass and the model the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("get_industry")
    fun getIndustryType(@Field("type") type: String?): Observable<GetIndustryType>

    /**
     * Same request as getIndustryType; the reply is parsed into GetBrands.
     */
    @FormUrlEncoded
    @POST("get_industry")
    fun getBrandType(@Field("type") type: String?): Observable<GetBrands>

    /**
     * get_visit_types is shared with getLiaisonList; only the reply model differs.
     */
    @FormUrlEncoded
    @POST("get_visit_types")
    fun getVisitTypes(@Field("type") type: String?): Observable<GetVisitTypes>

    /**
     * Another get_industry request, parsed into GetStatus.
     */
    @FormUrlEncoded
    @POST("get_industry")
    fun getStatus(@Field("type") type: String?): Observable<GetStatus>

    /**
     * Another get_industry request, parsed into GetCompalintStatus.
     */
    @FormUrlEncoded
    @POST("get_industry")
    fun getComplaintList(@Field("type") type: String?): Observable<GetCompalintStatus>

    /**
     * Posts to get_visit_types like getVisitTypes but parses into GetLiaisonVisitList.
     */
    @FormUrlEncoded
    @POST("get_visit_types")
    fun getLiaisonList(@Field("type") type: String?): Observable<GetLiaisonVisitList>

    /**
     * Another get_industry request, parsed into GetAction.
     */
    @FormUrlEncoded
    @POST("get_industry")
    fun getActionList(@Field("type") type: String?): Observable<GetAction>

    /**
     * Another get_industry request, parsed into RouteTypeResponse.
     */
    @FormUrlEncoded
    @POST("get_industry")
    fun getRouteType(@Field("type") type: String?): Observable<RouteTypeResponse>

    /**
     * Two-key request; user_type goes with user_id, and the reply is a RouteListResponse.
     */
    @FormUrlEncoded
    @POST("get_route_plans")
    fun getRoutePlans(
        @Field("user_id") userId: String?,
        @Field("user_type") userType: String?
    ): Observable<RouteListResponse>

    /**
     * The path is sent exactly as written. status carries the employee's response to the notice.
     */
    @FormUrlEncoded
    @POST("notice_intrest")
    fun noticeInterest(
        @Field("notice_id") noticeId: String?,
        @Field("employee_id") employeeId: String?,
        @Field("status") status: String?
    ): Observable<BaseResponse>

    /**
     * Returns NoticeList, the same model as the admin notice list, for a single notice_id.
     */
    @FormUrlEncoded
    @POST("get_notice_details")
    fun getSingleNotice(
        @Field("notice_id") noticeId: String?,
        @Field("employee_id") employeeId: String?,
        @Field("user_type") userType: String?
    ): Observable<NoticeList>

    /**
     * Call variant returning NoticeList; it must be executed or enqueued by the caller.
     */
    @FormUrlEncoded
    @POST("admin_notice_list_new")
    fun getParticularAdminNotices(
        @Field("admin_id") adminId: String?,
        @Field("employee_id") employeeId: String?,
        @Field("user_type") userType: String?
    ): Call<NoticeList>

    /**
     * attachment parts sit between the named parts and are written in that position. employee_ids
     * is one RequestBody sent under employee_id, so several recipients must be packed into it by
     * the caller.
     */
    @Multipart
    @POST("add_notice_board")
    fun addNotice(
        @Part("user_id") userId: RequestBody,
        @Part("notice_id") notice_id: RequestBody,
        @Part("title") title: RequestBody,
        @Part("description") description: RequestBody,
        @Part("is_urgent") is_urgent: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>,
        @Part("type") type: RequestBody,
        @Part("notice_type") noticeType: RequestBody,
        @Part("user_type") userType: RequestBody,
        @Part("user_name") userName: RequestBody,
        @Part("employee_id") employee_ids: RequestBody
    ): Call<BaseResponse>

    /**
     * One-key Call keyed by notice_id; the blank line under the annotations has no effect on the
     * request.
     */
    @FormUrlEncoded
    @POST("delete_notice_board")

    fun deleteNotice(
        @Field("notice_id") notice_id: String?
    ): Call<BaseResponse>

    /**
     * user_id and notice_id together record who viewed the notice.
     */
    @FormUrlEncoded
    @POST("notice_view")
    fun viewNotice(
        @Field("user_id") user_id: String?,
        @Field("notice_id") noticeId: String?
    ): Call<BaseResponse>

    /**
     * Adds a status key to what viewNoticeList sends; both parse into NoticeViewResponse.
     */
    @FormUrlEncoded
    @POST("get_notice_viewed_list")
    fun viewNoticeInterestList(
        @Field("notice_id") noticeId: String?,
        @Field("status") status: String?
    ): Call<NoticeViewResponse>

    /**
     * One-key form by notice_id, replying with NoticeViewResponse like viewNoticeInterestList.
     */
    @FormUrlEncoded
    @POST("notice_view_list")
    fun viewNoticeList(@Field("notice_id") noticeId: String?): Call<NoticeViewResponse>

    /**
     * Keyed by sender and receiver ids; sendMessage uses the same pair of keys to write.
     */
    @FormUrlEncoded
    @POST("get_conversation112")
    fun getConversation(
        @Field("sender_id") senderId: String?,
        @Field("receiver_id") receiverId: String?
    ): Observable<GetConversation>

    /**
     * Support chat is keyed by email_id, not a user id; sendSupportMessage and startSupportChat
     * use the same key.
     */
    @FormUrlEncoded
    @POST("get_customer_support_chat")
    fun getSupportConversation(
        @Field("email_id") emailId: String?
    ): Call<SupportChatResponse>

    /**
     * Despite posting to get_assigned_employee_status, the reply parses into
     * GetDistributorResponse. start defaults to the String "1" and limit to 10; both are sent
     * unless null is passed.
     */
    @FormUrlEncoded
    @POST("get_assigned_employee_status")
    fun getAdminDistributors(
        @Field("user_id") userId: String?, @Field("admin_id") adminId: String?,
        @Field("search") search: String?, @Field("start") currentPage: String? = "1",
        @Field("limit") limit: Int? = 10
    ): Observable<GetDistributorResponse>

    /**
     * Carries a table key like distributorEnquiryView, and both parse into DistributorEnquiry.
     */
    @FormUrlEncoded
    @POST("get_enquiry_form")
    fun getEnquiryForm(
        @Field("user_id") user_id: String?,
        @Field("type") type: String?,
        @Field("table") table: String?
    ): Observable<DistributorEnquiry>

    /**
     * The parameter named taskId is sent under target_id.
     */
    @FormUrlEncoded
    @POST("get_single_task")
    fun getSingleTask(
        @Field("target_id") taskId: String?
    ): Observable<SingleTaskResponse>

    /**
     * limit precedes start and neither has a default, so every caller must pass both, using null
     * to leave a key out.
     */
    @FormUrlEncoded
    @POST("get_all_distributor_targets")
    fun getAllDistributorTargets(
        @Field("distributor_id") distributor_id: String?,
        @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?,
        @Field("limit") limit: Int?,
        @Field("start") start: Int?
    ): Observable<TaskResponseNew>


    /**
     * Date-bounded targets per employee with a type key; the reply is TaskResponseNew, the same
     * model getTasks uses.
     */
    @FormUrlEncoded
    @POST("get_employee_targets")
    fun getTargets(
        @Field("employee_id") employeeId: String?, @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?, @Field("type") type: String?
    ): Observable<TaskResponseNew>

    /**
     * Same keys as getTargets minus type, and the same TaskResponseNew reply.
     */
    @FormUrlEncoded
    @POST("get_employee_tasks")
    fun getTasks(
        @Field("employee_id") employeeId: String?, @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?
    ): Observable<TaskResponseNew>

    /**
     * Paging keys are omitted unless given.
     */
    @FormUrlEncoded
    @POST("get_technical_data")
    fun getTechnicalData(
        @Field("user_id") user_id: String?, @Field("search") search: String?,
        @Field("start") start: Int? = null, @Field("limit") limit: Int? = null
    )
            : Observable<TechnicalModel>

    /**
     * Call keyed by user_id and date; the reply parses into GetAttendance.
     */
    @FormUrlEncoded
    @POST("get_attendence")
    fun getAttendenceApi(
        @Field("user_id") userId: String?,
        @Field("date") date: String?
    ): Call<GetAttendance>


    /**
     * One-key request by user_id; the reply parses into QuotationListComplete, which
     * getcompleteQuotationList also returns.
     */
    @FormUrlEncoded
    @POST("get_quotation_list")
    fun getQuoationAppt(@Field("user_id") userId: String?): Observable<QuotationListComplete>

    /**
     * No file travels here; the check-in image is referenced by checkin_image_id. beat_ids is one
     * key, so several beats are packed by the caller.
     */
    @FormUrlEncoded
    @POST("mark_attendence")
    fun markAttendanceApi(
        @Field("user_id") userid: String?, @Field("checkin_location") location: String?,
        @Field("checkin_latitude") latitude: String?, @Field("checkin_longitude") longitude: String?,
        @Field("checkin_image_id") imageId: String?,
        @Field("route_plan") routePlan: String?, @Field("beat_ids") beat_ids: String?
    ): Call<DailyAttendance>

    /**
     * Keyed by attendence_id rather than a user id, and sends checkout_* counterparts of
     * markAttendanceApi's check-in keys.
     */
    @FormUrlEncoded
    @POST("checkout")
    fun checkOutApi(
        @Field("attendence_id") attendanceId: String?, @Field("checkout_location") location: String?,
        @Field("checkout_latitude") latitude: String?,
        @Field("checkout_longitude") longitude: String?, @Field("checkout_image_id") checkoutImageId: String?
    ): Call<CheckOut>

    /**
     * Plural user_ids and outlet_ids are each one string key, so lists are packed by the caller.
     */
    @FormUrlEncoded
    @POST("admin_route_plan")
    fun assignRoutePlan(
        @Field("admin_id") adminId: String?, @Field("route_plan") routePlan: String?,
        @Field("route_id") routeId: String?,
        @Field("user_type") userType: String?, @Field("user_ids") userIds: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("outlet_ids") outlet_ids: String?,
        @Field("beat_id") beat_id: String?
    ): Maybe<BaseResponse>

    /**
     * Like getSingleTask it sends target_id, but adds type.
     */
    @FormUrlEncoded
    @POST("get_single_target")
    fun getSingleTarget(
        @Field("target_id") targetId: String?,
        @Field("type") type: String?
    ): Observable<SingleTaskResponse>

    /**
     * Two keys, employee_id and date; the reply is a LocationResponse.
     */
    @FormUrlEncoded
    @POST("get_employee_location")
    fun getEmployeeLocation(
        @Field("employee_id") employeeId: String?,
        @Field("date") date: String?
    ): Maybe<LocationResponse>

    /**
     * A GET with no parameters sends only the path, and no request body.
     */
    @GET("transportation_mode")
    fun getTransportModes(
    ): Observable<TransportModesResponse>

    /**
     * Keyed by employee_id and date, with the reply parsed into RouteListResponse.
     */
    @FormUrlEncoded
    @POST("get_route_plans_list")
    fun getAssignedRoutePlans(
        @Field("employee_id") employeeId: String?,
        @Field("date") date: String?
    ): Maybe<RouteListResponse>

    /**
     * The current and new passwords go as the form fields currentPassword and password; nothing
     * here compares them.
     */
    @FormUrlEncoded
    @POST("change_password")
    fun changeAdminPassword(
        @Field("user_id") userId: String?,
        @Field("currentPassword") currentPassword: String?,
        @Field("password") newPassword: String?
    ): Observable<BaseResponse>

    /**
     * One-key form carrying only email.
     */
    @FormUrlEncoded
    @POST("forget_password")
    fun forgotPassword(@Field("email") email: String?): Observable<BaseResponse>

    /**
     * Each scalar is a named part, attachment adds caller-built file parts (null entries skipped),
     * and six status_checkin/checkout parts give the visit's start and end location. Trailing
     * commas after the last parameter do not change the request.
     */
    @Multipart
    @POST("create_tracker_service")
    fun createServiceAppt(

        @Part("company_name") companyName: RequestBody,
        @Part("concerned_person") concernedPerson: RequestBody,
        @Part("company_address") companyAddress: RequestBody,
        @Part("concerned_person_designation") concernedPersonDesignation: RequestBody,
        @Part("company_visit") companyVisit: RequestBody,
        @Part("warranty_type") warranty_type: RequestBody,
        @Part("action") action: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("complaint_status") complaint_status: RequestBody,
        @Part("complaint_description") complaint_description: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("visit_type") visit_type: RequestBody,
        @Part("email") email: RequestBody,
        @Part("service_id") serviceId: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>,

        @Part("status_checkin_address") status_checkin_address: RequestBody,
        @Part("status_checkin_latitude") status_checkin_latitude: RequestBody,
        @Part("status_checkin_longitude") status_checkin_longitude: RequestBody,
        @Part("status_checkout_address") status_checkout_address: RequestBody,
        @Part("status_checkout_latitude") status_checkout_latitude: RequestBody,
        @Part("status_checkout_longitude") status_checkout_longitude: RequestBody,
    ): Observable<BaseResponse>

    /**
     * Shares the company, contact and status-location parts of createServiceAppt, adds
     * sales-specific parts such as next_date, p_o_detail and is_existing, and keeps attachment in
     * the middle of the part order.
     */
    @Multipart
    @POST("create_tracker_sales")
    fun createSalesAppt(

        @Part("company_name") companyName: RequestBody,
        @Part("concerned_person") concernedPerson: RequestBody,
        @Part("company_address") companyAddress: RequestBody,
        @Part("concerned_person_designation") concernedPersonDesignation: RequestBody,
        @Part("company_visit") companyVisit: RequestBody,
        @Part("status") status: RequestBody,
        @Part("reason") reason: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("next_date") next_date: RequestBody,
        @Part("next_time") next_time: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("product") product: RequestBody,
        @Part("p_o_detail") p_o_detail: RequestBody,
        @Part("material_delivered") material_delivered: RequestBody,
        @Part("detail") detail: RequestBody,
        @Part("brand") brand: RequestBody,
        @Part("industry") industry: RequestBody,
        @Part("email") email: RequestBody,
        @Part("sale_id") saleId: RequestBody,
        @Part("visit_type") visit_type: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>,

        @Part("status_checkin_address") status_checkin_address: RequestBody,
        @Part("status_checkin_latitude") status_checkin_latitude: RequestBody,
        @Part("status_checkin_longitude") status_checkin_longitude: RequestBody,
        @Part("status_checkout_address") status_checkout_address: RequestBody,
        @Part("status_checkout_latitude") status_checkout_latitude: RequestBody,
        @Part("status_checkout_longitude") status_checkout_longitude: RequestBody,
        @Part("is_existing") is_existing: RequestBody
    ): Observable<BaseResponse>

    /**
     * Same company and status-location layout as the other tracker visits, with job_assigned_by
     * and description. The blank lines before the closing parenthesis have no effect.
     */
    @Multipart
    @POST("create_tracker_liaison")
    fun createLiaisonAppt(
        @Part("company_name") companyName: RequestBody,
        @Part("concerned_person") concernedPerson: RequestBody,
        @Part("company_address") companyAddress: RequestBody,
        @Part("concerned_person_designation") concernedPersonDesignation: RequestBody,
        @Part("company_visit") companyVisit: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("visit_type") visit_type: RequestBody,
        @Part("email") email: RequestBody,
        @Part("job_assigned_by") jobAssignedBy: RequestBody,
        @Part("liaison_id") liaisonId: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>,

        @Part("status_checkin_address") status_checkin_address: RequestBody,
        @Part("status_checkin_latitude") status_checkin_latitude: RequestBody,
        @Part("status_checkin_longitude") status_checkin_longitude: RequestBody,
        @Part("status_checkout_address") status_checkout_address: RequestBody,
        @Part("status_checkout_latitude") status_checkout_latitude: RequestBody,
        @Part("status_checkout_longitude") status_checkout_longitude: RequestBody,
        @Part("description") description: RequestBody,


        ): Observable<BaseResponse>

    /**
     * attachment is a List rather than a MutableList; Retrofit accepts any iterable of parts, so
     * the difference matters only to callers.
     */
    @Multipart
    @POST("create_tracker_quotation")
    fun createQuotation(
        @Part("user_id") user_id: RequestBody,
        @Part("quotation_required") quotationRequired: RequestBody,
        @Part("company_name") company_name: RequestBody,
        @Part("concerned_person") concerned_person: RequestBody,
        @Part("company_address") company_address: RequestBody,
        @Part("concerned_person_designation") concerned_person_designation: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("email") email: RequestBody,
        @Part("order_value") orderValue: RequestBody,
        @Part("quotation_id") quotationId: RequestBody,
        @Part("model_part_ref") modelPartRef: RequestBody,
        @Part("approx_order_value") approxOrderValue: RequestBody,
        @Part attachment: List<MultipartBody.Part?>,
    ): Observable<BaseResponse>

    /**
     * Visit check-in and check-out parts travel with the technical record. technical_data_id and
     * new_lead are ordinary string parts, and attachment parts come last.
     */
    @Multipart
    @POST("add_technical_data")
    fun addTechnicalData(
        @Part("user_id") user_id: RequestBody,
        @Part("type") type: RequestBody,
        @Part("name") name: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("email") email: RequestBody,
        @Part("address") address: RequestBody,
        @Part("conversion") conversion: RequestBody,
        @Part("bag_count") bag_count: RequestBody,
        @Part("brand") brand: RequestBody,
        @Part("quantity") quantity: RequestBody,
        @Part("place") place: RequestBody,
        @Part("date") date: RequestBody,
        @Part("checkin_address") checkin_address: RequestBody,
        @Part("checkin_latitude") checkin_latitude: RequestBody,
        @Part("checkin_longitude") checkin_longitude: RequestBody,
        @Part("checkout_address") checkout_address: RequestBody,
        @Part("checkout_latitude") checkout_latitude: RequestBody,
        @Part("checkout_longitude") checkout_longitude: RequestBody,
        @Part("remarks") remarks: RequestBody,
        @Part("new_lead") new_lead: RequestBody,
        @Part("technical_data_id") technical_data_id: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>
    ): Observable<BaseResponse>

    /**
     * Two-key status update by route_id.
     */
    @FormUrlEncoded
    @POST("update_route_plan_status")
    fun updateRoutePlanStatus(
        @Field("route_id") routeId: String?,
        @Field("status") status: String?
    ): Observable<BaseResponse>


    /**
     * Same status-and-reason shape as the leave and allowance updates, keyed by task_id.
     */
    @FormUrlEncoded
    @POST("update_task_status")
    fun updateTaskStatus(
        @Field("task_id") taskId: String?,
        @Field("status") status: String?,
        @Field("reason") reason: String?
    ): Observable<BaseResponse>

    @POST("update_task")
    fun updateTask(@Body request: UpdateTaskRequest?): Observable<BaseResponse>

    /**
     * Like assignOutlet: one distributor_id string per request.
     */
    @FormUrlEncoded
    @POST("assign_distributors")
    fun assignDistributor(
        @Field("user_id") userId: String?, @Field("distributor_id") distributorId: String?
    ): Observable<BaseResponse>

    /**
     * The parameter user_type is sent as type, and store_photos as store_img_ids, so photos are
     * referenced by ids rather than uploaded here. All 23 keys are nullable and drop out when
     * null.
     */
    @FormUrlEncoded
    @POST("add_outlets")
    fun addOutlet(

        @Field("admin_id") adminId: String?, @Field("user_id") userId: String?,
        @Field("name") name: String?, @Field("concerned_person") concernedPerson: String?,
        @Field("phone") phone: String?, @Field("address") address: String?, @Field("lat") lat: String?,
        @Field("lon") lon: String?, @Field("type") user_type: String?,
        @Field("distributor_id") distributorId: String?, @Field("outlet_id") outletId: String?,
        @Field("man_outlet_id") man_outlet_id: String?,
        @Field("email") email: String?, @Field("whatsapp_number") whatsapp_number: String?,
        @Field("gst_number") gst_number: String?, @Field("dealer_area") dealer_area: String?,
        @Field("street_address") street_address: String?, @Field("city") city: String?,
        @Field("state") state: String?, @Field("pincode") pincode: String?,
        @Field("dealer_category") dealer_category: String?, @Field("store_img_ids") store_photos: String?,
        @Field("is_authorised") is_authorised: String?


    ): Observable<BaseResponse>

    /**
     * Keyed by user_id and outlet_id; the reply is a PlacedOutletResponse.
     */
    @FormUrlEncoded
    @POST("get_placed_outlet_orders")
    fun getOutletOrders(
        @Field("user_id") userId: String?,
        @Field("outlet_id") outletId: String?
    ): Observable<PlacedOutletResponse>

    /**
     * Parses into PlacedOutletResponse like getOutletOrders, not the PlacedDistributorResponse
     * that getEmployeeDistributorOrders returns.
     */
    @FormUrlEncoded
    @POST("get_placed_distributor_orders")
    fun getDistributorOrders(
        @Field("user_id") userId: String?,
        @Field("distributor_id") distributorId: String?
    ): Observable<PlacedOutletResponse>

    /**
     * Returns a Call carrying status and reason for one distributor_id.
     */
    @FormUrlEncoded
    @POST("update_distributor_status")
    fun updateDistributorStatus(
        @Field("status") status: String?,
        @Field("reason") reason: String?,
        @Field("distributor_id") distributorId: String?
    ): Call<BaseResponse>

    /**
     * Same three-key shape as updateAllowanceStatus.
     */
    @FormUrlEncoded
    @POST("update_leave_status")
    fun updateLeaveStatus(
        @Field("leave_id") leave_id: String?,
        @Field("status") status: String?,
        @Field("reason") reason: String?

    ): Call<BaseResponse>

    /**
     * The parameter distributorId is sent under the generic key id, paired with type.
     */
    @FormUrlEncoded
    @POST("update_address")
    fun updateDistributorAddress(
        @Field("id") distributorId: String?, @Field("lat") lat: String?,
        @Field("lon") lon: String?, @Field("type") type: String?, @Field("address") address: String?
    ): Observable<BaseResponse>

    /**
     * task_details is one string, so structured task data is serialized by the caller before
     * sending.
     */
    @FormUrlEncoded
    @POST("post_task")
    fun postTask(
        @Field("admin_id") adminId: String?, @Field("employee_id") employeeId: String?,
        @Field("from_date") fromDate: String?, @Field("to_date") toDate: String?,
        @Field("task_details") taskDetails: String?
    ): Observable<BaseResponse>

    /**
     * Products, quantity and amount each go as single strings. updateTarget sends the same keys
     * with target_id in place of admin_id.
     */
    @FormUrlEncoded
    @POST("post_target112")
    fun postTarget(
        @Field("admin_id") adminId: String?, @Field("employee_id") employeeId: String?,
        @Field("from_date") fromDate: String?, @Field("to_date") toDate: String?,
        @Field("product_id") productIds: String?,
        @Field("quantity") quantity: String?, @Field("target_details") taskDetails: String?,
        @Field("type") type: String?, @Field("amount") amount: String?, @Field("group_id") groupId: String?
    ): Observable<BaseResponse>

    /**
     * The parameter taskId is sent as target_id; every other key matches postTarget.
     */
    @FormUrlEncoded
    @POST("update_target112")
    fun updateTarget(
        @Field("target_id") taskId: String?,
        @Field("employee_id") employeeId: String?,
        @Field("from_date") fromDate: String?, @Field("to_date") toDate: String?,
        @Field("product_id") productIds: String?,
        @Field("quantity") quantity: String?, @Field("target_details") taskDetails: String?,
        @Field("type") type: String?, @Field("amount") amount: String?, @Field("group_id") groupId: String?
    ): Observable<BaseResponse>

    @POST("need_help")
    fun postHelp(@Body request: PostHelpRequest): Observable<BaseResponse>

    /**
     * The key is camel case, userId, as in logoutEmployee, unlike the snake_case keys elsewhere.
     */
    @FormUrlEncoded
    @POST("getUserStatus")
    fun getUserDetail(@Field("userId") userId: String?): Call<UserDetail>

    /**
     * Collects contact and device details with admin_type; the reply parses into EmailRequest.
     */
    @FormUrlEncoded
    @POST("register_request_employee")
    fun emailRequest(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("phone") phone: String?,
        @Field("reg_id") reg_id: String?,
        @Field("device_type") device_type: String?,
        @Field("address") address: String?,
        @Field("admin_type") adminType: String?
    ): Call<EmailRequest>

    /**
     * Sends manufacturer and osVersion exactly as the caller reads them.
     */
    @FormUrlEncoded
    @POST("checkAutostartPermission")
    fun checkAutoStartPermission(
        @Field("manufacturer") manufacturer: String?,
        @Field("osVersion") osVersion: String?
    ): Maybe<AutoStartPermissionResponse>

    /**
     * Twenty keys, including validation flags (iemi_number_validation, sim_number_validation,
     * face_validation, outlet_selfie_validation) as strings. editEmployee sends the same profile
     * keys without admin_id, admin_type and sub_admin_id, and adds user_id.
     */
    @FormUrlEncoded
    @POST("register_tracker_user")
    fun registerEmployee(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("phone") phone: String?,
        @Field("reg_id") regId: String?,
        @Field("device_type") deviceType: String?,
        @Field("designation") designation: String?,
        @Field("sim_number") simNumber: String?,
        @Field("iemi_number") imei: String?,
        @Field("iemi_number_validation") isImei: String?,
        @Field("sim_number_validation") isSim: String?,
        @Field("face_validation") faceValidation: String?,
        @Field("required_routeplan") requiredRoutePlan: String?,
        @Field("address") address: String?,
        @Field("admin_id") adminId: String?,
        @Field("outlet_selfie_validation") outlet_selfie_validation: String?,
        @Field("branch") branch: String?,
        @Field("date_of_joining") dateOfJoining: String?,
        @Field("admin_type") adminType: String?,
        @Field("sub_admin_id") subAdminId: String?
    ): Call<RegisterEmployee>

    /**
     * Unlike loginEmployee, it also sends sim_number and iemi_number, and reg_id comes before
     * them.
     */
    @FormUrlEncoded
    @POST("login_tracker_user")
    fun loginApi(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("reg_id") regid: String?,
        @Field("sim_number") simNumber: String?,
        @Field("iemi_number") imei: String?,
        @Field("device_type") devicetype: String?
    ): Call<Login>

    /**
     * Four keys, ordered like distributorLogin: reg_id before device_type.
     */
    @FormUrlEncoded
    @POST("employee_login")
    fun loginEmployee(
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("reg_id") regId: String?,
        @Field("device_type") deviceType: String?
    ): Call<Login>

    /**
     * The parameter page fills start and defaults to 1, limit to 10, so historyApi(id) sends
     * start=1&limit=10.
     */
    @FormUrlEncoded
    @POST("history")
    fun historyApi(
        @Field("user_id") userid: String?,
        @Field("start") page: Int = 1,
        @Field("limit") limit: Int = 10
    ): Maybe<History>

    /**
     * Call-based export for one user's distributors over a date range.
     */
    @FormUrlEncoded
    @POST("export_single_user_distributors")
    fun exportSingleUserDistributors(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Call<ExportResponse>

    /**
     * Same shape as exportSingleUserDistributors, for outlets.
     */
    @FormUrlEncoded
    @POST("export_single_user_outlets")
    fun exportSingleUserOutlets(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Call<ExportResponse>

    /**
     * The parameter userId is sent as admin_id.
     */
    @FormUrlEncoded
    @POST("export_route_plans")
    fun exportRoutePlans(
        @Field("admin_id") userId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?
    ): Observable<ExportResponse>




    /**
     * start is a String defaulting to "1" and is always sent unless null; limit defaults to null
     * and is omitted unless given.
     */
    @FormUrlEncoded
    @POST("employees_list")
    fun employeeListApi(
        @Field("admin_id") adminId: String?,
        @Field("type") type: String?,
        @Field("search") search: String?,
        @Field("start") currentPage: String? = "1", @Field("limit") limit: Int? = null
    ): Observable<EmployeeListResponse>

    /**
     * One-key Call keyed by user_id; the reply parses into GetLocationUpdate.
     */
    @FormUrlEncoded
    @POST("get_current_address")
    fun getUpdatedLocation(@Field("user_id") user_id: String?): Call<GetLocationUpdate>

    /**
     * duration and target are free strings; the reply parses into AddTarget.
     */
    @FormUrlEncoded
    @POST("add_target")
    fun addTarget(
        @Field("admin_id") adminId: String?,
        @Field("employee_id") employeeId: String?,
        @Field("duration") duration: String?,
        @Field("target") target: String?
    ): Call<AddTarget>

    /**
     * Uses the camel-case userId key like getUserDetail, plus type.
     */
    @FormUrlEncoded
    @POST("logout")
    fun logoutEmployee(@Field("userId") userId: String?, @Field("type") type: String?): Call<BaseResponse>

    /**
     * transaction_id and plan_duration are non-null Strings, so Kotlin makes callers supply them,
     * while user_id and amount may be null and then drop out.
     */
    @FormUrlEncoded
    @POST("payment")
    fun makePayment(
        @Field("user_id") userId: String?,
        @Field("transaction_id") transactionId: String,
        @Field("amount") amount: String?, @Field("plan_duration") planDuration: String
    ): Call<BaseResponse>

    /**
     * Keyed by user_id; password and device registration are re-sent with the profile.
     */
    @FormUrlEncoded
    @POST("update_tracker_user")
    fun editEmployee(
        @Field("user_id") userId: String?,
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("phone") phone: String?,
        @Field("reg_id") regId: String?,
        @Field("device_type") device_type: String?,
        @Field("designation") designation: String?,
        @Field("sim_number") simNumber: String?,
        @Field("iemi_number") imei: String?,
        @Field("iemi_number_validation") isImei: String?,
        @Field("sim_number_validation") isSim: String?,
        @Field("face_validation") faceValidation: String?,
        @Field("required_routeplan") requiredRoutePlan: String?,
        @Field("address") address: String?,
        @Field("outlet_selfie_validation") outlet_selfie_validation: String?,
        @Field("branch") branch: String?,
        @Field("date_of_joining") dateOfJoining: String?
    ): Call<EditEmployee>

    /**
     * One-key Call; a null userId leaves the form empty.
     */
    @FormUrlEncoded
    @POST("delete_user")
    fun deleteEmployee(@Field("user_id") userId: String?): Call<BaseResponse>

    /**
     * Distributor counterpart of getSingleTarget, keyed by target_id.
     */
    @FormUrlEncoded
    @POST("get_single_distributor_target")
    fun getSingleDistributorTarget(@Field("target_id") targetId: String?): Observable<SingleTaskResponse>

    /**
     * target_id is nullable like every key here and is simply absent from the form when null.
     */
    @FormUrlEncoded
    @POST("post_distributor_target")
    fun postDistributorTarget(
        @Field("target_id") taskId: String?,
        @Field("admin_id") adminId: String?,
        @Field("distributor_id") distributorId: String?,
        @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?,
        @Field("target_details") taskDetails: String?,
        @Field("amount") amount: String?
    ): Observable<BaseResponse>

    /**
     * Keyed by task_id, whereas deleteFullTask below sends target_id.
     */
    @FormUrlEncoded
    @POST("delete_single_task")
    fun deleteSingleTask(@Field("task_id") taskId: String?): Observable<BaseResponse>

    /**
     * Sends target_id, the same key as deleteFullTarget, to a different path.
     */
    @FormUrlEncoded
    @POST("delete_complete_task")
    fun deleteFullTask(@Field("target_id") targetId: String?): Observable<BaseResponse>

    /**
     * One-key delete by target_id.
     */
    @FormUrlEncoded
    @POST("delete_target")
    fun deleteFullTarget(@Field("target_id") targetId: String?): Observable<BaseResponse>

    /**
     * Generic delete: table names which record set the id belongs to. deleteEnquiryForm and
     * deleteQuotation post the same two keys to the same path and differ only in return type and
     * argument order.
     */
    @FormUrlEncoded
    @POST("delete")
    fun delete(
        @Field("table") table: String?,
        @Field("id") id: String?
    ): Maybe<BaseResponse>

    /**
     * The argument order is id then table, the opposite of delete, so positional callers switching
     * between them must swap arguments.
     */
    @FormUrlEncoded
    @POST("delete")
    fun deleteEnquiryForm(
        @Field("id") id: String?,
        @Field("table") table: String?
    ): Observable<BaseResponse>

    /**
     * Identical request to deleteEnquiryForm under another name.
     */
    @FormUrlEncoded
    @POST("delete")
    fun deleteQuotation(
        @Field("id") id: String?,
        @Field("table") table: String?
    ): Observable<BaseResponse>

    /**
     * The paging defaults of 1 and 10 are always sent; lat, lon and radius are strings the caller
     * formats.
     */
    @FormUrlEncoded
    @POST("visited_not_visited_outlets")
    fun visitedNotVisitedOutlets(
        @Field("plan_id") planId: String?,
        @Field("status") status: String?,
        @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("radius") radius: String?, @Field("employee_id") employeeId: String?,
        @Field("date") date: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 10
    ): Observable<GetDistributorResponse>

    /**
     * The parameter userId is sent as admin_id; paging is sent with defaults 1 and 10.
     */
    @FormUrlEncoded
    @POST("today_task_list")
    fun todayTaskList(
        @Field("admin_id") userId: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 10
    ): Observable<CompleteTask>

    /**
     * Two keys, with no date sent.
     */
    @FormUrlEncoded
    @POST("today_requested_order_amount_list")
    fun todayRequestedOrderAmountList(
        @Field("admin_id") adminId: String?,
        @Field("admin_type") adminType: String?
    ): Observable<PlacedDistributorResponse>

    /**
     * A Call export. login_typpe is sent as login_type, as in the other exports.
     */
    @FormUrlEncoded
    @POST("appointment_export_excel")
    fun exportAppointment(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_typpe: String?
    ): Call<ExportResponse>

    /**
     * Same Call export shape as exportAppointment, for location history.
     */
    @FormUrlEncoded
    @POST("location_export_excel")
    fun exportLocationHistory(
        @Field("user_id") userId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("login_type") login_typpe: String?
    ): Call<ExportResponse>

    /**
     * Same Call export shape, for attendance.
     */
    @FormUrlEncoded
    @POST("attendence_export_excel")
    fun exportAttendance(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_typpe: String?
    ): Call<ExportResponse>

    /**
     * One-key export by user_id, with no date range.
     */
    @FormUrlEncoded
    @POST("leaves_export_excel")
    fun exportLeave(@Field("user_id") userId: String?): Observable<ExportResponse>

    /**
     * One-key export by user_id, like exportLeave.
     */
    @FormUrlEncoded
    @POST("allowance_export_excel")
    fun exportAllowance(@Field("user_id") userId: String?): Observable<ExportResponse>

    /**
     * The parameter userId is sent as admin_id, with admin_type.
     */
    @FormUrlEncoded
    @POST("technical_data_export_excel")
    fun technicalDataExportExcel(
        @Field("admin_id") userId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("admin_type") admin_type: String?
    ): Observable<ExportResponse>

    /**
     * The reply is parsed only as a BaseResponse.
     */
    @FormUrlEncoded
    @POST("get_employee_primary_secondary_targets")
    fun getEmployeePrimarySecondaryTargets(
        @Field("employee_id") employee_id: String?,
        @Field("from_date") from_date: String?,
        @Field("to_date") to_date: String?,
        @Field("type") type: String?
    ): Observable<BaseResponse>

    /**
     * Shares the path get_asm_primary_secondary_targets with the method of that name below, which
     * sends only target_id and parses AsmTargetResp.
     */
    @FormUrlEncoded
    @POST("get_asm_primary_secondary_targets")
    fun getAsmPrimarySecondaryTargets(
        @Field("area_manager_id") area_manager_id: String?,
        @Field("employee_id") employee_id: String?,
        @Field("from_date") from_date: String?,
        @Field("to_date") to_date: String?,
        @Field("type") type: String?
    ): Observable<BaseResponse>

    /**
     * One-key request; the reply parses into AsmModel.
     */
    @FormUrlEncoded
    @POST("get_area_manager")
    fun getAreaManager(
        @Field("admin_id") admin_id: String?
    ): Observable<AsmModel>

    /**
     * Primary and secondary target quantities go as separate string keys.
     */
    @FormUrlEncoded
    @POST("area_manager_target")
    fun areaManagerTarget(
        @Field("target_name") target_name: String?,
        @Field("area_manager_id") area_manager_id: String?,
        @Field("admin_id") admin_id: String?,
        @Field("from_date") from_date: String?,
        @Field("to_date") to_date: String?,
        @Field("primary_target_quantity") primary_target_quantity: String?,
        @Field("secondary_target_quantity") secondary_target_quantity: String?,
    ): Observable<BaseResponse>

    /**
     * Same path as getAsmPrimarySecondaryTargets but only target_id is sent, and the reply is
     * parsed into AsmTargetResp.
     */
    @FormUrlEncoded
    @POST("get_asm_primary_secondary_targets")
    fun get_asm_primary_secondary_targets(
        @Field("target_id") target_id: String?
    ): Observable<AsmTargetResp>

    /**
     * area_manager_id is nullable and dropped when null.
     */
    @FormUrlEncoded
    @POST("add_area_manager")
    fun addAreaManager(
        @Field("phone") phone: String?,
        @Field("password") password: String?,
        @Field("admin_id") admin_id: String?,
        @Field("email") email: String?,
        @Field("name") name: String?,
        @Field("area_manager_id") area_manager_id: String?
    ):
            Observable<BaseResponse>

    /**
     * Three keys; the reply parses into OvserAllResponseASM.
     */
    @FormUrlEncoded
    @POST("get_asm_primary_secondary_consolidate_targets")
    fun get_asm_primary_secondary_consolidate_targets(
        @Field("area_manager_id") areaManagerId: String?,
        @Field("admin_id") adminId: String?,
        @Field("type") type: String?
    ): Observable<OvserAllResponseASM>

    /**
     * Registers the support chat by email_id with a push token and device_type.
     */
    @FormUrlEncoded
    @POST("add_support_customer")
    fun startSupportChat(
        @Field("email_id") email: String?, @Field("mobile") mobile: String?,
        @Field("name") name: String?, @Field("token") token: String?,
        @Field("device_type") device_type: String?
    ): Observable<CreateSupportChatResponse>

    /**
     * Text-only message; sendMediaMessage carries files as multipart.
     */
    @FormUrlEncoded
    @POST("send_message")
    fun sendMessage(
        @Field("sender_id") sender_id: String?, @Field("receiver_id") receiver_id: String?,
        @Field("message") message: String?, @Field("sender_type") senderType: String?
    ): Observable<BaseResponse>

    /**
     * Multipart version of sendMessage posting to send_messagess, with type as an extra part and
     * attachments as raw parts.
     */
    @Multipart
    @POST("send_messagess")
    fun sendMediaMessage(
        @Part("sender_id") sender_id: RequestBody, @Part("receiver_id") receiver_id: RequestBody,
        @Part("message") message: RequestBody,
        @Part("sender_type") sender_type: RequestBody, @Part("type") type: RequestBody,
        @Part attachments: MutableList<MultipartBody.Part?>
    ): Observable<BaseResponse>

    /**
     * The parameter distributor_id is sent under the generic key id.
     */
    @FormUrlEncoded
    @POST("get_assigned_status")
    fun assignEmployeeList(
        @Field("id") distributor_id: String?,
        @Field("admin_id") adminId: String?,
        @Field("type") type: String?
    ): Observable<EmployeeListResponse>

    /**
     * Unlike assignRoutePlan, it carries message, location and super_admin and no outlet_ids or
     * beat_id.
     */
    @FormUrlEncoded
    @POST("route_plan")
    fun setRoutePlan(
        @Field("admin_id") adminId: String?, @Field("route_plan") routePlan: String?,
        @Field("route_id") routeId: String?, @Field("message") message: String?,
        @Field("location") location: String?, @Field("user_type") userType: String?,
        @Field("user_ids") userIds: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("super_admin") superAdmin: String?
    ): Observable<BaseResponse>

    /**
     * A parameterless GET like getTransportModes.
     */
    @GET("leave_types")
    fun getLeaveTypes(
    ): Observable<LeaveTypeResponse>

    /**
     * The parameter admin_id is sent as user_id.
     */
    @FormUrlEncoded
    @POST("client_list")
    fun getClientList(
        @Field("user_id") admin_id: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("search") search: String?
    ): Observable<ClientListResponse>

    /**
     * Three-argument overload; the next one adds type.
     */
    @FormUrlEncoded
    @POST("complete_target_list")
    fun completeTargetList(
        @Field("admin_id") admin_id: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
    ): Observable<CompleteTarget>

    /**
     * Four-argument overload sending type to the same path.
     */
    @FormUrlEncoded
    @POST("complete_target_list")
    fun completeTargetList(
        @Field("admin_id") admin_id: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("type") type: String?,
    ): Observable<CompleteTarget>

    /**
     * Overload with type and no paging. With three arguments Kotlin can only choose the paged
     * overload below, so completeTasklist(a, b, c) sends start=1&limit=10.
     */
    @FormUrlEncoded
    @POST("complete_task_list")
    fun completeTasklist(
        @Field("admin_id") admin_id: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("type") type: String?,
    ): Observable<CompleteTask>

    /**
     * Paged overload; its Int defaults apply when a call has only the three string arguments.
     */
    @FormUrlEncoded
    @POST("complete_task_list")
    fun completeTasklist(
        @Field("admin_id") admin_id: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 10,
    ): Observable<CompleteTask>




    /**
     * Date range only, with no type key, unlike getAllPlacedOutletOrders.
     */
    @FormUrlEncoded
    @POST("get_all_placed_distributor_orders")
    fun getAllPlacedDistributorOrders(
        @Field("admin_id") admin_id: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
    ): Observable<PlacedDistributorResponse>

    /**
     * Adds type to the date range; the reply is PlacedOutletResponse.
     */
    @FormUrlEncoded
    @POST("get_all_placed_outlet_orders")
    fun getAllPlacedOutletOrders(
        @Field("admin_id") admin_id: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("type") type: String?,
    ): Observable<PlacedOutletResponse>

    /**
     * One-key request by distributor_id.
     */
    @FormUrlEncoded
    @POST("get_todays_distributor_outlet_orders")
    fun getTodaysDistributorOutletOrders(
        @Field("distributor_id") distributorId: String?
    ): Observable<PlacedOutletResponse>

    /**
     * Parses into QuotationListComplete like getQuoationAppt.
     */
    @FormUrlEncoded
    @POST("complete_quotation_list")
    fun getcompleteQuotationList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Observable<QuotationListComplete>

    /**
     * The parameter userType is sent as type.
     */
    @FormUrlEncoded
    @POST("complete_admin_route_plans")
    fun completeAdminRouteplans(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("type") userType: String?
    ): Observable<RouteListResponse>

    /**
     * userType is sent as admin_type. Paging defaults are always sent.
     */
    @FormUrlEncoded
    @POST("all_employees_client_list")
    fun allEmployeesClientList(@Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
                    @Field("end_date") endDate: String?, @Field("admin_type") userType: String?,
                    @Field("start") currentPage: Int = 1, @Field("limit") limit: Int = 10
    ): Observable<CompleteClientList>

    /**
     * userType is sent as type and admin_type is sent separately; paging defaults are always sent.
     */
    @FormUrlEncoded
    @POST("complete_leaves_list")
    fun completeLeavesList(@Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
                           @Field("end_date") endDate: String?, @Field("type") userType: String?,
                           @Field("admin_type") admin_type: String?, @Field("start") currentPage: Int = 1,
                           @Field("limit") limit: Int = 10
    ): Observable<CompleteGetLeave>

    /**
     * Keyed by admin_id and admin_type; subAdminDashboardCount returns the same model.
     */
    @FormUrlEncoded
    @POST("complete_dashboard_count")
    fun completeDashboardCount(
        @Field("admin_id") id: String?,
        @Field("admin_type") admin_type: String?
    ): Observable<BaseAdminDashboardCompleteCount>

    /**
     * Same BaseAdminDashboardCompleteCount reply, keyed by sub_admin_id.
     */
    @FormUrlEncoded
    @POST("sub_admin_dashboard")
    fun subAdminDashboardCount(
        @Field("sub_admin_id") adminId: String?
    ): Observable<BaseAdminDashboardCompleteCount>

    /**
     * all, visited and not_visited are three separate keys; the export variant below uses a single
     * filter key instead.
     */
    @FormUrlEncoded
    @POST("dist_out_all_list")
    fun completeDistributorList(
        @Field("admin_id") userId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("type") type: String?,
        @Field("all") all: String?,
        @Field("visited") visited: String?,
        @Field("not_visited") not_visited: String?
    ): Observable<GetDistributorResponse>

    /**
     * Sends filter and login_type rather than the three flags of completeDistributorList.
     */
    @FormUrlEncoded
    @POST("dist_out_all_export_excel")
    fun exportCompleteDistributorOutlets(
        @Field("admin_id") userId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("type") type: String?,
        @Field("filter") filter: String?,
        @Field("login_type") login_type: String?
    ): Observable<ExportResponse>

    /**
     * The parameter userId is sent as employee_ids.
     */
    @FormUrlEncoded
    @POST("export_location_wise_visited_outlets")
    fun export_location_wise_visited_outlets(
        @Field("employee_ids") userId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Observable<ExportResponse>

    /**
     * Uses the three flag keys like completeDistributorList.
     */
    @FormUrlEncoded
    @POST("export_complete_daily_status")
    fun exportCompleteDailyStatus(
        @Field("admin_id") userId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("all") all: String?,
        @Field("visited") visited: String?,
        @Field("not_visited") not_visited: String?
    ): Observable<ExportResponse>

    /**
     * Same path as exportTargetList but adds user_id and type.
     */
    @FormUrlEncoded
    @POST("export_target_list")
    fun exportOverallTargetList(
        @Field("admin_id") userId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("user_id") user_id: String?,
        @Field("type") type: String?
    ): Observable<ExportResponse>

    /**
     * Sends only admin_id and dates to export_target_list.
     */
    @FormUrlEncoded
    @POST("export_target_list")
    fun exportTargetList(
        @Field("admin_id") userId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Observable<ExportResponse>

    /**
     * Date-range export by admin_id with login_type.
     */
    @FormUrlEncoded
    @POST("complete_attendence_export_excel")
    fun exportConsolidate(
        @Field("admin_id") userId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("login_type") login_type: String?,
    ): Observable<ExportResponse>

    /**
     * user_id based, unlike exportCompleteClient_list, which sends admin_id.
     */
    @FormUrlEncoded
    @POST("client_export_excel")
    fun exportClientList(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_typpe: String?
    ): Observable<ExportResponse>

    /**
     * The parameter userId is sent as admin_id.
     */
    @FormUrlEncoded
    @POST("export_complete_client_list")
    fun exportCompleteClient_list(
        @Field("admin_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Observable<ExportResponse>

    /**
     * Date-range export by admin_id.
     */
    @FormUrlEncoded
    @POST("export_quotation_list")
    fun exportQuotationList(
        @Field("admin_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Observable<ExportResponse>

    /**
     * A Maybe with only admin_id.
     */
    @FormUrlEncoded
    @POST("export_products_info")
    fun exportProductList(
        @Field("admin_id") userId: String?,
    ): Maybe<ExportResponse>

    /**
     * Date-range export by admin_id.
     */
    @FormUrlEncoded
    @POST("export_complete_task_list")
    fun exportCompleteTaskList(
        @Field("admin_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?
    ): Observable<ExportResponse>

    /**
     * Paging defaults of 1 and 10 are always sent, alongside table.
     */
    @FormUrlEncoded
    @POST("distributor_enquiry_view")
    fun distributorEnquiryView(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("table") table: String?,
        @Field("start") currentPage: Int = 1,
        @Field("limit") limit: Int = 10
    ): Observable<DistributorEnquiry>

    /**
     * login_typpe is sent as login_type.
     */
    @FormUrlEncoded
    @POST("export_distributor_enquiry_excel")
    fun exportDistributorEnquiryExcel(
        @Field("admin_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("table") table: String?,
        @Field("login_type") login_typpe: String?
    ): Observable<ExportResponse>

    /**
     * One-key Call by attachment_id.
     */
    @FormUrlEncoded
    @POST("delete_attachment")
    fun deleteAttachment(@Field("attachment_id") attachmentId: String?): Call<BaseResponse>

    /**
     * Permission flags such as is_ta_da and is_leave are string keys; employee_ids is one packed
     * string.
     */
    @FormUrlEncoded
    @POST("add_sub_empoyee")
    fun addSubAdmin(
        @Field("admin_id") admin_id: String?,
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("phone") phone: String?,
        @Field("password") password: String?,
        @Field("reg_id") reg_id: String?,
        @Field("address") address: String?,
        @Field("designation") designation: String?,
        @Field("device_type") device_type: String?,
        @Field("is_ta_da") isTaDa: String?, @Field("is_leave") isLeave: String?,
        @Field("is_history") isHistory: String?, @Field("is_notice") isNotice: String?,
        @Field("is_consolidate") isConsolidate: String?, @Field("is_route_plan") isRoute: String?,
        @Field("employee_ids") employeeIds: String?, @Field("branch") branch: String?,

        ): Call<BaseResponse>


    /**
     * Keyed by sub_employee_id, with the same flags as addSubAdmin but no admin_id, reg_id or
     * device_type.
     */
    @FormUrlEncoded
    @POST("update_sub_employee")
    fun updateSubAdmin(
        @Field("sub_employee_id") sub_employee_id: String?,
        @Field("name") name: String?,
        @Field("phone") phone: String?,
        @Field("password") password: String?,
        @Field("designation") designation: String?,
        @Field("address") address: String?,
        @Field("email") email: String?,
        @Field("is_ta_da") isTaDa: String?, @Field("is_leave") isLeave: String?,
        @Field("is_history") isHistory: String?, @Field("is_notice") isNotice: String?,
        @Field("is_consolidate") isConsolidate: String?, @Field("is_route_plan") isRoute: String?,
        @Field("employee_ids") employeeIds: String?, @Field("branch") branch: String?

    ): Call<BaseResponse>

    /**
     * One-key Call; the blank line under the annotations has no effect.
     */
    @FormUrlEncoded
    @POST("delete_sub_employee")

    fun deleteSubAdmin(
        @Field("sub_empoyee_id") sub_employee_id: String?
    ): Call<BaseResponse>


    /**
     * start and limit are omitted unless given.
     */
    @FormUrlEncoded
    @POST("get_dist_out_all")
    fun getDistributors(
        @Field("user_id") userId: String?, @Field("lat") lat: String?,
        @Field("lon") lon: String?, @Field("type") type: String?,
        @Field("radius") radius: String?, @Field("user_type") user_type: String?,
        @Field("search") search: String?,
        @Field("start") currentPage: Int? = null,
        @Field("limit") limit: Int? = null
    ): Observable<GetDistributorResponse>

    /**
     * The single non-null file part means the body always has a file, unlike the list-based
     * uploads.
     */
    @Multipart
    @POST("upload_attendance_attachment")
    fun uploadAttendanceAttachment(
        @Part attachment: MultipartBody.Part, @Part("type") type: RequestBody
    ): Observable<PostPictureWitAttendanceResp>

    /**
     * employee_id part plus one file part whose own headers set its name and media type.
     */
    @Multipart
    @POST("upload_location_logs")
    fun uploadLocationLogs(
        @Part("employee_id") employeeId: RequestBody,
        @Part attachment: MultipartBody.Part
    ): Observable<BaseResponse>

    /**
     * Same two-part shape as uploadLocationLogs, sent to a different path.
     */
    @Multipart
    @POST("save_locations_by_json")
    fun saveLocationsByJson(
        @Part("employee_id") employeeId: RequestBody,
        @Part attachment: MultipartBody.Part
    ): Observable<BaseResponse>

    /**
     * One-key Call by user_id.
     */
    @FormUrlEncoded
    @POST("get_attendence_status")
    fun checkStatus(@Field("user_id") userid: String?): Call<CheckResponse>

    /**
     * If the list is empty or all null, only the table part is written.
     */
    @Multipart
    @POST("upload_multiple_attachments")
    fun uploadMultipleAttachments(
        @Part attachment: List<MultipartBody.Part?>,
        @Part("table") table: RequestBody
    ): Maybe<MultipleAttachmentResponse>

    /**
     * Keyed by email_id like getSupportConversation.
     */
    @FormUrlEncoded
    @POST("send_customer_message")
    fun sendSupportMessage(
        @Field("email_id") email: String?, @Field("message") message: String?,
        @Field("sender_type") senderType: String?,
    ): Call<BaseResponse>

    /**
     * Call-based login parsed into LoginSubAdmin.
     */
    @FormUrlEncoded
    @POST("sub_employee_login")
    fun loginSubAdmin(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("reg_id") reg_id: String?,
        @Field("device_type") device_type: String?
    ): Call<LoginSubAdmin>

    /**
     * The parameter subAdminId is sent as user_id.
     */
    @FormUrlEncoded
    @POST("sub_admin_employees")
    fun getSubAdminEmployees(@Field("user_id") subAdminId: String?): Observable<EmployeeListResponse>

    /**
     * Call variant; testSubAdminList below posts the same key to the same path as an Observable.
     */
    @FormUrlEncoded
    @POST("sub_employee_list")
    fun subAdminList(
        @Field("user_id") userId: String?
    ): Call<SubAdminList>

    /**
     * Same request as subAdminList, delivered through RxJava.
     */
    @FormUrlEncoded
    @POST("sub_employee_list")
    fun testSubAdminList(
        @Field("user_id") user_id: String?
    ): Observable<SubAdminList>

    /**
     * admin_id with type, as a Maybe.
     */
    @FormUrlEncoded
    @POST("export_out_dist_all_info")
    fun exportDistributorOutlets(
        @Field("admin_id") adminId: String?,
        @Field("type") type: String?
    ): Maybe<ExportResponse>


    /**
     * Despite the name, it posts to get_emp_dist_out.
     */
    @FormUrlEncoded
    @POST("get_emp_dist_out")
    fun getPaymentCollectedList(@Field("employee_id") employeeId: String?): Maybe<PaymentCollectedListResponse>

    /**
     * Keyed by order_id.
     */
    @FormUrlEncoded
    @POST("get_collected_payments")
    fun getCollectedPayments(@Field("order_id") orderId: String?): Maybe<PaymentCollectionDetailResponse>

    /**
     * One file part, replying with BaseResponseDummy.
     */
    @Multipart
    @POST("upload_distributor_attachments")
    fun upload_distributor_attachment(
        @Part attachment: MultipartBody.Part
    ): Observable<BaseResponseDummy>


    /**
     * Same shape as upload_distributor_attachment.
     */
    @Multipart
    @POST("upload_outlet_attachments")
    fun upload_outlet_attachment(
        @Part attachment: MultipartBody.Part
    ): Observable<BaseResponseDummy>


    /**
     * Same one-part shape.
     */
    @Multipart
    @POST("upload_outlet_selfie")
    fun upload_outlet_selfie(
        @Part attachment: MultipartBody.Part
    ): Observable<BaseResponseDummy>

    @FormUrlEncoded
    @POST("get_customer_conversation")
    fun getSupportUsers(@Field("dummy") dummy: String?): Observable<SupportChatUsersResponse>

    /**
     * user_id with sender_type.
     */
    @FormUrlEncoded
    @POST("get_inbox")
    fun getInbox(
        @Field("user_id") user_id: String?,
        @Field("sender_type") sender_type: String?
    ): Observable<ChatResponse>

    /**
     * The reply is Gson's JsonObject, read by key with no model.
     */
    @FormUrlEncoded
    @POST("send_mobile_status")
    fun sendMobileStatus(@Field("user_id") userId: String?): Observable<JsonObject>

    /**
     * The parameter userId is sent as admin_id.
     */
    @FormUrlEncoded
    @POST("check_emp_mobile_status")
    fun checkEmployeesStatus(@Field("admin_id") userId: String?): Observable<BaseResponse>

    /**
     * A GET with query parameters; Retrofit URL-encodes each non-null value, and apiKey travels in
     * the URL as key.
     */
    @GET("json")
    fun calculateDistance(
        @Query("origins") origin: String,
        @Query("destinations") destinations: String,
        @Query("key") apiKey: String
    ): Observable<DistanceResponse>

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Observable<Response<ResponseBody>>


    /**
     * super_stockist_id is nullable, so a null part is omitted; product_ids and quantities are
     * single packed parts.
     */
    @Multipart
    @POST("dist_super_stockist_admin_request_order")
    fun distSuperStockistAdminRequestOrder(
        @Part("distributor_id") distributor_id: RequestBody,
        @Part("admin_id") admin_id: RequestBody,
        @Part("super_stockist_id") super_stockist_id: RequestBody?,
        @Part("product_ids") product_ids: RequestBody,
        @Part("quantities") quantities: RequestBody,
        @Part("remarks") remarks: RequestBody,
        @Part("previous_stock") previous_stock: RequestBody,
        @Part("distributor_price") distributor_price: RequestBody,
        @Part("total_price") total_price: RequestBody,
        @Part("type") type: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>
    ): Observable<BaseResponse>



    /**
     * attachment sits mid-list; super_stockist_id is required here, and the reply is a Maybe.
     */
    @Multipart
    @POST("distributor_request_order")
    fun distributorRequestOrder(
        @Part("distributor_id") distributor_id: RequestBody,
        @Part("product_ids") product_ids: RequestBody,
        @Part("quantities") quantities: RequestBody,
        @Part("remarks") remarks: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>,
        @Part("previous_stock") previous_stock: RequestBody,
        @Part("distributor_price") distributor_price: RequestBody,
        @Part("total_price") total_price: RequestBody,
        @Part("super_stockist_id") super_stockist_id: RequestBody,
    ): Maybe<BaseResponse>
}
