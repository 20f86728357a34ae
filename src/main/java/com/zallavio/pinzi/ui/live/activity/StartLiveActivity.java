/*
 * First step of starting a live stream: the user picks a cover image, enters a title and chooses a
 * category, then next passes these on to MyLiveGoodsActivity and closes this page. Categories come
 * from the view model, and their names fill the spinner in the same order as classifies, so a
 * spinner position is also an index into classifies. The cover path arrives asynchronously through
 * takeSuccess.
 */
package com.zallavio.pinzi.ui.live.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.live.LiveClassifyDto;
import com.zallavio.pinzi.ui.live.viewmodel.LiveViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始直播：选封面、填标题、选分类，下一步选直播商品（MyLiveGoodsActivity），再开播
 */
public class StartLiveActivity extends BaseActivity {

    private LiveViewModel viewModel;
    private ImageView ivCover;
    private EditText etTitle;
    private Spinner spClass;
    /**
     * Kept in the same order as the spinner entries; next reads the id at the selected position.
     */
    private final List<LiveClassifyDto> classifies = new ArrayList<>();
    /**
     * Local file path of the chosen cover; null until takeSuccess runs, and next checks it first.
     */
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
        viewModel.liveClassifyListData.observe(this, new Observer<BaseDto<List<LiveClassifyDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<LiveClassifyDto>> dto) {
                // A failed or empty reply leaves the spinner without an adapter.
                if (dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData())) {
                    classifies.addAll(dto.getData());
                    List<String> names = new ArrayList<>();
                    for (LiveClassifyDto classify : classifies) {
                        names.add(classify.getName());
                    }
                    spClass.setAdapter(new ArrayAdapter<>(StartLiveActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Opens the photo picker limited to one image; the choice comes back in takeSuccess.
        ivCover.setOnClickListener(v -> getTakePhoto().onPickMultiple(1));
        findViewById(R.id.tv_ok).setOnClickListener(v -> next());
    }

    /*liveType 0 正常直播*/
    private void next() {
        // The checks run in the order cover, title, category, and the first failure stops with a
        // toast.
        if (TextUtils.isEmpty(path)) {
            ToastUitl.showImageToastSuccess("请选择直播封面");
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastUitl.showImageToastSuccess("请输入直播标题");
            return;
        }
        // An empty spinner, or one with nothing selected, reports position -1
        // (AdapterView.INVALID_POSITION), which is caught here.
        if (spClass.getSelectedItemPosition() < 0) {
            ToastUitl.showImageToastSuccess("请选择直播分类");
            return;
        }
        Intent intent = new Intent(this, MyLiveGoodsActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", etTitle.getText().toString().trim());
        // The position is a valid index here: the check above excluded -1, and the spinner holds
        // one entry per classifies item.
        intent.putExtra("classId", classifies.get(spClass.getSelectedItemPosition()).getId());
        intent.putExtra("liveType", "0");
        startActivity(intent);
        // finish closes this page so going back from the goods page does not return here.
        finish();
    }

    /*相册选中的封面，开播时上传*/
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is read; onPickMultiple(1) allows no more.
        path = result.getImage().getOriginalPath();
        // Decodes the full-size file for the preview.
        ivCover.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
