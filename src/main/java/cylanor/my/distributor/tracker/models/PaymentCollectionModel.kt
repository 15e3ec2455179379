/*
 * Holds one party's payment summary; amounts are nullable strings needing parsing before
 * arithmetic, and only orderStatus lacks a default.
 */
package cylanor.my.distributor.tracker.models

data class
PaymentCollectionModel(
    val partyName:String? = null,
    val partyLocation:String? = null,
    val total:String? = null,
    val collected:String? = null,
    val pending:String? = null,
    val partyId:String? = null,
    val partyMobile : String? =null,
    val employeeName : String? =null,
    val employeeId : String? =null,
    val orderStatus : Boolean
)
