package com.zallavio.pinzi.ui.live.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.common.dto.live.LiveClassifyDto;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 开始直播：选封面、填标题、选分类，下一步选直播商品（MyLiveGoodsActivity），再开播
 */
public class StartLiveActivity extends BaseActivity {

    private static final int PICK_COVER = 1;
    private LiveViewModel viewModel;
    private ImageView ivCover;
    private EditText etTitle;
    private Spinner spClass;
    private final List<LiveClassifyDto> classifies = new ArrayList<>();
    private String path;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_start_live;
    }

    @Override
    public void initView() {
        setNormalTitle("开始直播", v -> finish());
        ivCover = findViewById(R.id.iv_cover);
        etTitle = findViewById(R.id.et_title);
        spClass = findViewById(R.id.sp_class);
    }

    @Override
    public void initData() {
        viewModel.getLiveClassify();
        viewModel.liveClassifyListData.observe(this, dto -> {
            if (dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData())) {
                classifies.addAll(dto.getData());
                List<String> names = new ArrayList<>();
                for (LiveClassifyDto classify : classifies) {
                    names.add(classify.getName());
                }
                spClass.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            }
        });
    }

    @Override
    public void initListener() {
        ivCover.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_COVER));
        findViewById(R.id.tv_ok).setOnClickListener(v -> next());
    }

    /*liveType 0 正常直播*/
    private void next() {
        if (TextUtils.isEmpty(path)) {
            ToastUitl.showImageToastSuccess("请选择直播封面");
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastUitl.showImageToastSuccess("请输入直播标题");
            return;
        }
        if (spClass.getSelectedItemPosition() < 0) {
            ToastUitl.showImageToastSuccess("请选择直播分类");
            return;
        }
        Intent intent = new Intent(this, MyLiveGoodsActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", etTitle.getText().toString().trim());
        intent.putExtra("classId", classifies.get(spClass.getSelectedItemPosition()).getId());
        intent.putExtra("liveType", "0");
        startActivity(intent);
        finish();
    }

    /*选中的图片复制成本地文件，开播时上传*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_COVER || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = new File(getCacheDir(), "live_cover.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            path = file.getPath();
            ivCover.setImageBitmap(BitmapFactory.decodeFile(path));
        } catch (IOException e) {
            ToastUitl.showImageToastSuccess("封面读取失败");
        }
    }
}
