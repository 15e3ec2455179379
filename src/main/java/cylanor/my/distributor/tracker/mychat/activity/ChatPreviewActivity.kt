/*
 * Shows a fixed screen from the activity_chat_preview layout, with no other setup or state.
 */
package cylanor.my.distributor.tracker.mychat.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cylanor.my.distributor.tracker.R

class ChatPreviewActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_preview)
    }
}
