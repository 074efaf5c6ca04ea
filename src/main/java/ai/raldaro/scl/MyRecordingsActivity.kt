/*
 * Shows the recordings uploaded from this phone, first as a paged list and then as a detail screen
 * with a summary, schedule items and transcript. Data comes from ApiClient on an IO thread, keyed
 * by this device's id. Each screen is drawn by clearing `root` and appending views to it.
 * Coroutines compare `status` or the `before` cursor when they finish, so a late answer for a
 * screen that has since been rebuilt is dropped. Audio is downloaded into the cache, played with
 * one MediaPlayer, and deleted by stopAudio.
 */
package ai.raldaro.scl

import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** 내 녹음 — **이 폰에서** 올린 통화·회의 녹음만 보여준다.
 *  녹음을 누르면 요약·일정·받아쓰기를 보고, 원본 음성이 아직 있으면 폰으로 내려 듣는다.
 *  - 받아쓰기를 폰에 저장하지 않는다(받아 온 글을 보여줄 뿐).
 *    원본 음성이 지워졌어도 받아쓰기 글은 그대로 보입니다. */
class MyRecordingsActivity : AppCompatActivity() {

    /**
     * showList and showDetail clear this container and refill it, and every UI helper below
     * appends to it.
     */
    private lateinit var root: LinearLayout
    /**
     * A new TextView is created on each screen build, so its identity tells a finishing coroutine
     * whether the screen it started on is still the one shown.
     */
    private lateinit var status: TextView
    private var listBox: LinearLayout? = null
    /**
     * Paging cursor: the id of the last list row added. 0 means the first page. It is also
     * compared with the captured value to drop a duplicate page.
     */
    private var before = 0
    /**
     * This is non-null from the first successful playback until stopAudio. While it is set, play
     * only toggles pause and resume instead of downloading again.
     */
    private var player: MediaPlayer? = null
    /**
     * The cache file behind the current player. stopAudio deletes it.
     */
    private var audioFile: File? = null
    /**
     * When this is true, back returns to the list instead of leaving the activity.
     */
    private var inDetail = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(18), dp(18), dp(18), dp(32))
        }
        setContentView(ScrollView(this).apply {
            setBackgroundColor(color(R.color.paper))
            addView(root)
        })
        EdgeInsets.apply(this)
        showList()
    }

    @Deprecated("back from the detail goes to the list")
    override fun onBackPressed() {
        // In the detail screen, audio is stopped before the list is rebuilt, so the cached file is
        // deleted.
        if (inDetail) {
            stopAudio()
            showList()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        stopAudio()   // 화면을 나가면 소리를 끈다
    }

    override fun onDestroy() {
        stopAudio()
        // 음성은 캐시에만 내려받는다 — 폰에 남기지 않는다. 화면을 닫을 때 남은 조각을 지운다.
        cacheDir.listFiles { f -> f.name.startsWith("myrec_") }?.forEach { it.delete() }
        super.onDestroy()
    }

    /**
     * Returns null when no server address is reachable. Callers show the same unreachable message
     * for this as for an exception.
     */
    private fun api(): ApiClient? {
        val base = SclSettings.reachableBase(this) ?: return null
        return ApiClient(base, SclSettings.token(this))
    }

    private fun me(): String = RecordingUploader.deviceId(this) // 이 폰의 지문 — 내 것만 조회

    private fun showList() {
        inDetail = false
        root.removeAllViews()
        title("내 녹음 · 받아쓰기")
        root.addView(note("내 휴대폰에서 올린 통화·회의 녹음만 보입니다. 받아쓰기는 개인정보를 가린 글입니다."))
        status = TextView(this).apply {
            textSize = 14f
            setPadding(0, dp(8), 0, dp(4))
        }
        root.addView(status)
        listBox = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(listBox)
        // Resetting the cursor makes loadMore fetch the first page. It also allows the empty-state
        // message, which only the first page can show.
        before = 0
        loadMore()
    }

    private fun loadMore() {
        say("불러오는 중...")
        // The cursor is captured before the request so the check after it can tell whether another
        // page was added in the meantime.
        val from = before
        CoroutineScope(Dispatchers.Main).launch {
            val res = withContext(Dispatchers.IO) {
                try {
                    // A null client and a thrown exception both leave res null, which is reported
                    // below as unreachable.
                    api()?.myRecordings(me(), from)
                } catch (e: Exception) {
                    null
                }
            }
            // A second tap on "더 보기" asks with the same cursor; once one page is added, the other is dropped.
            if (before != from) return@launch
            if (res == null) {
                say("회사 PC 에 닿지 않습니다", bad = true)
                return@launch
            }
            val items = res.optJSONArray("items")
            // An empty later page shows no message and simply adds no rows and no "더 보기" button.
            if ((items?.length() ?: 0) == 0 && before == 0) {
                say("아직 올라간 녹음이 없습니다")
                return@launch
            }
            say("")
            val box = listBox ?: return@launch
            // The old "더 보기" button is removed so new rows follow the earlier ones, and at most
            // one button sits at the end.
            box.findViewWithTag<MaterialButton>("more")?.let { box.removeView(it) }
            for (i in 0 until (items?.length() ?: 0)) {
                val o = items!!.getJSONObject(i)
                // The cursor ends as the id of the last row in the page. If a page holds ids 50,
                // 49 and 48 in that order, before becomes 48 and the next request passes 48.
                before = o.optInt("id")
                box.addView(item(o))
            }
            if (res.optBoolean("more")) {
                val more = button("더 보기", outlined = true) { loadMore() }
                more.tag = "more"
                box.addView(more)
            }
        }
    }

    /**
     * Builds one card. Tapping it opens the detail screen for the card's id.
     */
    private fun item(o: JSONObject): LinearLayout = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.bg_group)
        setPadding(dp(16), dp(12), dp(16), dp(12))
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = dp(8) }
        isClickable = true
        setOnClickListener { showDetail(o.optInt("id")) }

        val kind = if (o.optString("category") == "meeting") "회의" else "통화"
        // When company is empty, the name field is shown instead.
        val company = o.optString("company").ifEmpty { o.optString("name") }
        val sec = o.optInt("seconds")
        // For 125 seconds this gives " · 2:05". A missing or zero length adds nothing.
        val len = if (sec > 0) " · %d:%02d".format(sec / 60, sec % 60) else ""
        addView(TextView(context).apply {
            text = "${o.optString("at")}  $kind$len"
            textSize = 12f
            setTextColor(color(R.color.muted))
        })
        addView(TextView(context).apply {
            text = company
            textSize = 16f
            setTextColor(color(R.color.ink))
        })
        val preview = o.optString("summary").ifEmpty {
            // 요약이 없으면 받아쓰기가 되었는지만 알린다.
            if (o.optBoolean("text")) "받아쓰기 있음" else "받아쓰기 전 (밤 01:30 에 처리)"
        }
        addView(TextView(context).apply {
            text = preview
            textSize = 13f
            setTextColor(color(R.color.muted))
        })
    }

    /**
     * Replaces the screen with a back button and status line, then fills in the recording once it
     * arrives.
     */
    private fun showDetail(rid: Int) {
        inDetail = true
        root.removeAllViews()
        status = TextView(this).apply {
            textSize = 14f
            setPadding(0, dp(4), 0, dp(4))
        }
        root.addView(button("← 목록", outlined = true) { stopAudio(); showList() })
        root.addView(status)
        say("불러오는 중...")
        // Captured so the answer can be dropped if back or the list button rebuilds the screen
        // first.
        val shown = status
        CoroutineScope(Dispatchers.Main).launch {
            val (res, err) = withContext(Dispatchers.IO) {
                try {
                    // When there is no client, the elvis supplies a null result with the
                    // unreachable message.
                    api()?.myRecording(me(), rid) ?: (null to "회사 PC 에 닿지 않습니다")
                } catch (e: Exception) {
                    null to "회사 PC 에 닿지 않습니다"
                }
            }
            // Back or "← 목록" rebuilt the screen while loading: the answer is dropped.
            if (status !== shown) return@launch
            if (res == null) {
                say(err ?: "불러오지 못했습니다", bad = true)
                return@launch
            }
            say("")
            title(res.optString("name"))
            root.addView(
                note("${res.optString("at")} · ${if (res.optString("category") == "meeting") "회의" else "통화"}")
            )
            // The play button appears only while the server reports the original audio as still
            // held.
            if (res.optBoolean("audio")) {
                root.addView(button("녹음 듣기") { play(rid, it) })
            } else {
                root.addView(note("원본 음성은 보관 기간이 지나 지웠습니다. 받아쓴 글은 남아 있습니다."))
            }
            res.optJSONArray("summary")?.let { arr ->
                if (arr.length() > 0) {
                    header("요약")
                    for (i in 0 until arr.length()) root.addView(body("• " + arr.getString(i)))
                }
            }
            res.optJSONArray("items")?.let { arr ->
                if (arr.length() > 0) {
                    header("일정 · 할 일")
                    for (i in 0 until arr.length()) {
                        val entry = arr.getJSONObject(i)
                        val d = entry.optString("날짜")
                        // A value shaped YYYY-MM-DD loses its first five characters and has dashes
                        // turned into slashes, becoming " (MM/DD)". An empty date or "미정" adds
                        // nothing.
                        val dd = if (d.isNotEmpty() && d != "미정") " (${d.drop(5).replace('-', '/')})" else ""
                        root.addView(body("[${entry.optString("종류")}] ${entry.optString("내용")}$dd"))
                    }
                }
            }
            header("받아쓰기")
            val lines = res.optJSONArray("lines")
            // The transcript status is explained only when there are no lines to show.
            if (lines == null || lines.length() == 0) {
                val st = res.optString("transcript")
                root.addView(note(when (st) {
                    "failed" -> "받아쓰기에 실패했습니다. 다음 처리 때 다시 시도합니다."
                    "empty" -> "말소리가 없는 녹음입니다."
                    else -> "아직 받아쓰기 전입니다 (밤 01:30 에 처리)."
                }))
            }
            for (i in 0 until (lines?.length() ?: 0)) {
                val l = lines!!.getJSONObject(i)
                val who = l.optString("who")
                // Lines with a speaker are prefixed "who: ". Lines without one show the text
                // alone.
                val text = if (who.isNotEmpty()) "$who: ${l.optString("text")}" else l.optString("text")
                root.addView(body(text).apply { setPadding(0, dp(6), 0, dp(6)) })
            }
        }
    }

    /**
     * The first tap downloads and starts playback. Later taps pause or resume the same player
     * until stopAudio clears it.
     */
    private fun play(rid: Int, btn: MaterialButton) {
        player?.let {
            if (it.isPlaying) {
                it.pause()
                btn.text = "이어 듣기"
            } else {
                it.start()
                btn.text = "일시 정지"
            }
            return
        }
        // A disabled button blocks repeated taps during the download. It is also how the progress
        // callback knows the download is still running.
        btn.isEnabled = false
        btn.text = "받는 중..."
        // The "myrec_" prefix matches the cleanup in onDestroy, and an already-downloaded file is
        // reused.
        val out = File(cacheDir, "myrec_$rid")
        val shown = status
        CoroutineScope(Dispatchers.Main).launch {
            val err = withContext(Dispatchers.IO) {
                if (out.exists()) null // 이미 받아 둔 음성 — 다시 내려받지 않는다
                else try {
                    // Returning a string from withContext makes it the error. Below, a null error
                    // means the download succeeded.
                    val api = api() ?: return@withContext "회사 PC 에 닿지 않습니다"
                    api.downloadMyAudio(me(), rid, out) { done, total ->
                        if (total > 0) {
                            // The progress callback can arrive off the main thread, so the label
                            // is set through runOnUiThread. The total > 0 check skips the
                            // percentage when the size is unknown or zero. For example, 512 of
                            // 2048 bytes shows 25%. A late update after the download ended is dropped.
                            runOnUiThread { if (!btn.isEnabled) btn.text = "받는 중... %d%%".format(done * 100 / total) }
                        }
                    }
                } catch (e: Exception) {
                    "회사 PC 에 닿지 않습니다"
                }
            }
            // Left the detail while downloading: nothing plays, and the file is deleted as stopAudio would.
            if (status !== shown) { out.delete(); return@launch }
            // The button is re-enabled before branching, so it works both for a retry and for
            // pause or resume.
            btn.isEnabled = true
            if (err != null) {
                btn.text = "녹음 듣기"
                say(err, bad = true)
                return@launch
            }
            try {
                // Set audioFile and player before preparing, so the stopAudio in the catch also
                // deletes a file that failed to play and releases its player.
                audioFile = out
                MediaPlayer().also { player = it }.apply {
                    setDataSource(out.path)
                    prepare()
                    start()
                    // On completion the player is kept and rewound, so the next tap's start()
                    // plays from the beginning.
                    setOnCompletionListener {
                        btn.text = "처음부터 듣기"
                        seekTo(0)
                    }
                }
                btn.text = "일시 정지"
            } catch (e: Exception) {
                btn.text = "녹음 듣기"
                say("이 녹음을 재생하지 못했습니다", bad = true)
                stopAudio()
            }
        }
    }

    /**
     * Releases the player, ignoring errors, and deletes the played file. It is called from back,
     * the list button, onStop, onDestroy and a failed playback. With nothing set, it only
     * reassigns nulls. After it runs, the next play downloads again.
     */
    private fun stopAudio() {
        try {
            player?.release()
        } catch (e: Exception) {
        }
        player = null
        audioFile?.delete() // 듣고 나면 바로 지운다 — 폰에 남기지 않는다
        audioFile = null
    }

    // --- UI 부속 ---
    private fun title(t: String) {
        root.addView(TextView(this).apply {
            text = t
            textSize = 22f
            setTextColor(color(R.color.ink))
            setPadding(0, dp(10), 0, dp(2))
        })
    }

    private fun header(t: String) {
        root.addView(TextView(this).apply {
            text = t
            textSize = 13f
            setTextColor(color(R.color.brand))
            setPadding(0, dp(18), 0, dp(4))
        })
    }

    private fun body(t: String): TextView = TextView(this).apply {
        text = t
        textSize = 14.5f
        setTextColor(color(R.color.ink))
        setTextIsSelectable(true) // 긴 받아쓰기를 복사해 갈 수 있다
    }

    /**
     * The click handler receives the button itself, so play can change that button's label and
     * enabled state.
     */
    private fun button(
        s: String, outlined: Boolean = false, onClick: (MaterialButton) -> Unit
    ): MaterialButton = MaterialButton(
        this, null,
        if (outlined) com.google.android.material.R.attr.materialButtonOutlinedStyle
        else com.google.android.material.R.attr.materialButtonStyle
    ).apply {
        text = s
        cornerRadius = dp(26)
        gravity = Gravity.CENTER
        setOnClickListener { onClick(this) }
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, dp(48)
        ).apply { topMargin = dp(10) }
    }

    private fun note(t: String): TextView = TextView(this).apply {
        text = t
        textSize = 12.5f
        setTextColor(color(R.color.muted))
        setPadding(0, dp(6), 0, 0)
    }

    /**
     * Writes to whichever status line the current screen created.
     */
    private fun say(msg: String, bad: Boolean = false) {
        status.text = msg
        status.setTextColor(color(if (bad) R.color.bad else R.color.brand))
    }

    private fun color(id: Int) = ContextCompat.getColor(this, id)

    /**
     * Converts density-independent pixels to pixels, truncating. At density 2.75, dp(18) is 49.5,
     * which becomes 49.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
