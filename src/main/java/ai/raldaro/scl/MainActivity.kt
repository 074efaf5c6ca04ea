package ai.raldaro.scl

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ai.raldaro.scl.databinding.ActivityMainBinding

/** 첫 화면 — 회사 계정 확인, 회사 PC 연결 설정, 일정 확인·내 일정, 내 녹음. */
class MainActivity : AppCompatActivity() {
    private lateinit var b: ActivityMainBinding
    private val login = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
        if (r.resultCode == RESULT_OK) b.txtWho.text = Account.email(this) else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityMainBinding.inflate(layoutInflater)
        setContentView(b.root)
        EdgeInsets.apply(this)
        val who = Account.email(this)
        if (who == null) login.launch(Intent(this, AccountActivity::class.java)) else b.txtWho.text = who
        b.edServer.setText(SclSettings.server(this))
        b.edAlt.setText(SclSettings.alt(this))
        b.edCode.setText(SclSettings.token(this))
        b.btnPair.setOnClickListener {
            SclSettings.save(this, b.edServer.text.toString().trim(), b.edAlt.text.toString().trim(), b.edCode.text.toString().trim())
            b.txtLog.text = "회사 PC 연결을 저장했습니다"
        }
        val confirm = ConfirmUi(this,
            { SclSettings.reachableBase(this)?.let { ApiClient(it, SclSettings.token(this)) } },
            { RecordingUploader.deviceId(this) },
            { msg, bad ->
                b.txtLog.text = msg
                b.txtLog.setTextColor(ContextCompat.getColor(this, if (bad) R.color.bad else R.color.brand))
            },
            { n -> b.confirmTitle.text = "확인할 일정 ${n}건" })
        b.btnConfirm.setOnClickListener { confirm.start() }
        b.btnMySchedule.setOnClickListener { confirm.mySchedule() }
        b.btnMyRecs.setOnClickListener { startActivity(Intent(this, MyRecordingsActivity::class.java)) }
        b.btnCompany.setOnClickListener { startActivity(Intent(this, AccountActivity::class.java)) }
    }
}
