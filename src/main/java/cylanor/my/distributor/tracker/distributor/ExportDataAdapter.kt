/*
 * Declares an adapter class that holds only a Context, with no body.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context

class ExportDataAdapter(internal val context: Context)
