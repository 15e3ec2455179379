package cylanor.my.distributor.tracker.models.user

/**
 * The user block of UserDetail; nothing reads its fields yet.
 */
class Data
