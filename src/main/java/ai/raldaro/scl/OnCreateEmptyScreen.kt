package ai.raldaro.scl

import android.widget.LinearLayout

/** onCreate 에서 쓰는 빈 화면 — 아무 뷰도 추가하지 않는다. */
object OnCreateEmptyScreen : (LinearLayout) -> Unit {
    /**
     * Adds no views, so this step puts no content on the screen.
     */
    override fun invoke(screen: LinearLayout) {}
}
