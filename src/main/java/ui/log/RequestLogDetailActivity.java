/*
 * Detail screen for one captured request: it receives a RequestLogEntity through the intent and
 * shows the response result and request body pretty-printed when they are JSON objects or arrays.
 * The headers are shown as stored. A long press on any of the three text views copies that view's
 * displayed text, so JSON is copied in its reformatted form.
 */
package ui.log;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zenvitra.seafood.R;

import utils.SystemUtils;

public class RequestLogDetailActivity extends BaseActivity implements View.OnLongClickListener {
    TextView tvResult,tvHeader,tvBody;

    /**
     * The log travels as a Serializable extra under "logDetail", the key initData reads back.
     * NEW_TASK is needed because the list screen starts this with the application context.
     */
    public static void jumpTo(Context context, RequestLogEntity log) {
        Intent intent = new Intent(context, RequestLogDetailActivity.class);
        intent.putExtra("logDetail",log);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        initTitle("返回结果",true);
        tvResult = findViewById(R.id.tv_result);
        tvHeader = findViewById(R.id.tv_header);
        tvBody = findViewById(R.id.tv_body);
    }

    @Override
    protected void initData() {
        // Requires the extra set by jumpTo; if the screen is started without it, detail is null.
        RequestLogEntity detail = (RequestLogEntity) getIntent().getSerializableExtra("logDetail");

        // 创建JsonParser
        JsonParser parser = new JsonParser();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = pretty(parser, gson, detail.getResult());
        tvResult.setText(json);
        // The body is shown only when present; an empty body leaves its view blank.
        if(!TextUtils.isEmpty(detail.getBody())){
            tvBody.setText(pretty(parser, gson, detail.getBody()));
        }

        // Headers are set unformatted, and unlike the body they are set even when empty.
        tvHeader.setText(detail.getHeaders());

        tvHeader.setOnLongClickListener(this);
        tvBody.setOnLongClickListener(this);
        tvResult.setOnLongClickListener(this);
    }

    /**
     * A JSON object or array comes back pretty-printed; any other text (plain text, an error page,
     * nothing) is shown as it came.
     */
    private static String pretty(JsonParser parser, Gson gson, String text) {
        try {
            // Text that fails to parse, such as an HTML page, falls to the catch. A bare value
            // like 42 parses as a primitive and is also returned unchanged, while {"a":1} is
            // re-emitted across indented lines.
            JsonElement element = parser.parse(text);
            return element.isJsonObject() || element.isJsonArray() ? gson.toJson(element) : text;
        } catch (JsonParseException e) {
            return text;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_request_log_detail;
    }

    /**
     * View被长按时回调
     *
     * @param v 长按的view
     * @return 返回false 会继续向下传递， 比如还会触发OnClick事件, 返回true会消费掉事件, OnClick事件无法触发
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.tv_header:
                SystemUtils.copyToClipboard(this,tvHeader.getText().toString());
                break;
            case R.id.tv_body:
                SystemUtils.copyToClipboard(this,tvBody.getText().toString());
                break;
            case R.id.tv_result:
                SystemUtils.copyToClipboard(this,tvResult.getText().toString());
                break;
                default:break;
        }
        return true;
    }
}
