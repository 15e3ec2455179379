package cylanor.my.distributor.tracker.models

/**
 * Reply of get_updated_location; nothing reads more than the success flag and message yet.
 */
class GetLocationUpdate : BaseResponse()
