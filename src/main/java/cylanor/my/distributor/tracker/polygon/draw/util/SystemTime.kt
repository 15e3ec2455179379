/*
 * Supplies TimeWrapper with the system wall-clock time in milliseconds.
 */
package cylanor.my.distributor.tracker.polygon.draw.util

class SystemTime : TimeWrapper {

  override fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
  }

}
