/*
 * An AppCompatActivity that the screens here extend; it declares no members.
 */
package cylanor.my.distributor.tracker.activities

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
