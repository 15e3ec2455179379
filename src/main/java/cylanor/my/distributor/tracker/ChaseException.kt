/*
 * An exception type with constructors for a message, a cause, or both, each passed straight to
 * Exception.
 */
package cylanor.my.distributor.tracker

class ChaseException: Exception {

    constructor(detailMessage: String) : super(detailMessage)

    constructor(throwable: Throwable) : super(throwable)

    constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)
}
