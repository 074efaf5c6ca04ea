package ai.raldaro.scl

import android.content.Context
import java.util.UUID

/** 이 폰이 올린 녹음을 가려내는 기기 id. */
object RecordingUploader {
    fun deviceId(c: Context): String {
        val p = c.getSharedPreferences("device", Context.MODE_PRIVATE)
        return p.getString("id", null) ?: UUID.randomUUID().toString().also { p.edit().putString("id", it).apply() }
    }
}
