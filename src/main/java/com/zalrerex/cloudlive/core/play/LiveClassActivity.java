package com.zalrerex.cloudlive.core.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrerex.cloudlive.core.R;
import com.zalrerex.cloudlive.core.common.entity.EvaluateEntity;
import com.zalrerex.cloudlive.core.common.entity.Event;
import com.zalrerex.cloudlive.core.common.entity.PlayEntity;
import com.zalrerex.cloudlive.core.common.view.dialog.ScoreDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The part the live-class screens share; no live-class service is linked: it shows the lesson,
 * asks the home screen on the event bus whether the lesson wants a rating, offers ScoreDialog on
 * leaving when it does, and reports the stay in the lesson when the screen ends. Extras: liveId,
 * accessToken, productId.
 */
public abstract class LiveClassActivity extends AppCompatActivity {
    protected String id;
    protected String accessToken;
    protected int productId;
    protected TextView title;
    protected TextView status;
    protected Button action;
    private long joinTime;
    /** The rating the server still wants, with its texts; null when none is wanted. */
    private EvaluateEntity evaluation;
    private ScoreDialog scoreDialog;

    /** The intent that opens the screen cls on a lesson, with the extras onCreate reads. */
    protected static Intent intent(Activity activity, Class<? extends LiveClassActivity> cls, String liveId, String accessToken, int productId) {
        return new Intent(activity, cls).putExtra("liveId", liveId).putExtra("accessToken", accessToken).putExtra("productId", productId);
    }

    /** 1 recorded lesson, 2 live lesson. */
    protected abstract int getType();

    /** 1 for a live class, 2 for a playback. */
    protected abstract int getLiveType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class);
        id = getIntent().getStringExtra("liveId");
        accessToken = getIntent().getStringExtra("accessToken");
        productId = getIntent().getIntExtra("productId", 0);
        title = findViewById(R.id.live_title);
        status = findViewById(R.id.live_status);
        action = findViewById(R.id.live_action);
        joinTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        EvaluateEntity evaluate = new EvaluateEntity();
        evaluate.productId = productId;
        evaluate.videoId = Integer.parseInt(id);
        EventBus.getDefault().post(new Event<>(R.color._E0E0E1, evaluate));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event<?> event) {
        if (!(event.getData() instanceof EvaluateEntity)) return;
        EvaluateEntity entity = (EvaluateEntity) event.getData();
        if (entity.productId != productId || !String.valueOf(entity.videoId).equals(id)) return;
        if (event.getType() == R.color._E6E6E6) {
            evaluation = entity;
        } else if (event.getType() == R.color._EEEEEE && scoreDialog != null) {
            if (entity.success) {
                Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
                evaluation = null;
                scoreDialog.dismiss();
            } else {
                Toast.makeText(this, entity.error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (evaluation == null) {
            super.onBackPressed();
            return;
        }
        scoreDialog = new ScoreDialog(this).setMetas(evaluation.info).setListener(new ScoreDialog.OnCommitListener() {
            @Override
            public void onCommit(int rating, ArrayList<String> content) {
                evaluation.star = rating;
                evaluation.tags = new ArrayList<>(content);
                EventBus.getDefault().post(new Event<>(R.color._EB534D, evaluation));
            }
        });
        scoreDialog.setOnDismissListener(dialog -> finish());
        scoreDialog.show();
    }

    /** This lesson as the home screen plays and reports it. */
    protected PlayEntity playEntity() {
        PlayEntity entity = new PlayEntity();
        entity.setId(id);
        entity.setProductId(productId);
        entity.setType(getType());
        return entity;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        long now = System.currentTimeMillis();
        PlayEntity entity = playEntity();
        entity.setLive_type(getLiveType());
        entity.setJoin_time(joinTime);
        entity.setLeave_time(now);
        entity.setDuration(now - joinTime);
        entity.setProgress((now - joinTime) / 1000);
        EventBus.getDefault().post(new Event<>(R.color._D0021B, entity));
        super.onDestroy();
    }
}
