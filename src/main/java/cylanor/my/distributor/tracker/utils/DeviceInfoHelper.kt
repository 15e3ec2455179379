package cylanor.my.distributor.tracker.utils

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import cylanor.my.distributor.tracker.ChaseException
import cylanor.my.distributor.tracker.models.DeviceInfoModel

/**
 * Reads the device details a user's phone keeps under users/<id>/device_info in the realtime
 * database, the same tree the live location is read from. One screen at a time listens; a new
 * fetch or onDestroy detaches the previous listener.
 */
class DeviceInfoHelper private constructor() {

    private val auth = FirebaseAuth.getInstance()
    private var reference: DatabaseReference? = null
    private var listener: ValueEventListener? = null

    /**
     * onSuccess runs each time the stored details change; a node without details gives no call.
     */
    fun fetch(userId: String?, onSuccess: (DeviceInfoModel) -> Unit, onError: (Throwable) -> Unit) {
        onDestroy()
        val reference = FirebaseDatabase.getInstance().getReference("users").child(userId ?: "").child("device_info")
        val listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.getValue(DeviceInfoModel::class.java)?.let(onSuccess)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                onError(ChaseException(databaseError.toString()))
            }
        }
        this.reference = reference
        this.listener = listener
        if (auth.currentUser == null) {
            auth.signInAnonymously()
                .addOnSuccessListener { if (this.listener === listener) reference.addValueEventListener(listener) }
                .addOnFailureListener { onError(it) }
        } else {
            reference.addValueEventListener(listener)
        }
    }

    fun onDestroy() {
        listener?.let { reference?.removeEventListener(it) }
        reference = null
        listener = null
    }

    companion object {
        val instance = DeviceInfoHelper()
    }
}
