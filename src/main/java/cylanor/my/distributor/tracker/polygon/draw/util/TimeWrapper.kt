/*
 * Interface for reading the current time in milliseconds; SystemTime returns the system clock.
 */
package cylanor.my.distributor.tracker.polygon.draw.util

interface TimeWrapper {

  fun currentTimeMillis(): Long

}
