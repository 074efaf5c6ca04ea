package ai.raldaro.scl

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** 내용이 상태 표시줄·내비게이션 바 밑으로 들어가지 않게 그만큼 안쪽 여백을 준다. */
object EdgeInsets {
    fun apply(activity: Activity) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById<View>(android.R.id.content)!!) { v, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(b.left, b.top, b.right, b.bottom)
            insets
        }
    }
}
