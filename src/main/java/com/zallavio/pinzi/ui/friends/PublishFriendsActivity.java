/*
 * Publishes or edits a friend-circle post. Text is required, and media are picked from image and
 * video files found on shared storage. Once storage permission is granted, loadMedia walks the
 * DCIM, Pictures and Movies directories recursively to fill the picker grid, and the adapter
 * reports the chosen paths and type through onSelect. publish either uploads the chosen files
 * through UserViewModel and passes the returned URL to add as image or video, or calls add
 * directly when nothing is chosen. When add succeeds it posts a FriendMsg on RxBus so listening
 * lists reload, then closes the screen.
 */
package com.zallavio.pinzi.ui.friends;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.SelectVideoPhotoAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.FriendCircleListDetailDto;
import com.zallavio.pinzi.common.dto.visirecord.PhotoVideoDto;
import com.zallavio.pinzi.common.msg.FriendMsg;
import com.zallavio.pinzi.common.msg.RxBus;
import com.zallavio.pinzi.ui.viewmodel.FriendViewModel;
import com.zallavio.pinzi.ui.viewmodel.UserViewModel;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.ToastUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发布朋友圈：文字加本机的图片（最多9张）或一段视频；isOpen为"0"自己可见，否则公开。
 * 带id时编辑自己的这一条：先填入它的文字，不选新的图片或视频就留着原来的
 */
public class PublishFriendsActivity extends BaseActivity implements SelectVideoPhotoAdapter.SelectListener {

    /**
     * From API 33, reading storage is split into separate image and video permissions, so both are
     * requested there. Older versions need only READ_EXTERNAL_STORAGE. Only the first entry is
     * checked before media are loaded.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private EditText etContent;
    private SelectVideoPhotoAdapter adapter;
    private List<PhotoVideoDto> datas = new ArrayList<>();
    /**
     * Paths from the adapter's last onSelect call. It starts empty, so publishing without touching
     * the grid sends text only.
     */
    private List<String> selected = new ArrayList<>();
    /**
     * publish treats 1 as images and 2 as video, and this value decides which argument of add
     * receives the upload URL.
     */
    private int selectType;
    private FriendViewModel viewModel;
    private UserViewModel userViewModel;

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(FriendViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_publish_friends;
    }

    @Override
    public void initView() {
        setNormalTitle("发布", v -> finish());
        setrightTitle("发布", "#FFFFFF", v -> publish());
        etContent = findViewById(R.id.et_content);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The activity receives the adapter's selection changes through onSelect.
        adapter = new SelectVideoPhotoAdapter(this, datas, this, 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // With an id extra the screen edits that post: its text is loaded into the box, and the
        // same id is later passed to FriendCircleAdd.
        if (getIntent().getStringExtra("id") != null) {
            viewModel.SingleFriendCircle(getIntent().getStringExtra("id"), getUserId_2());
            viewModel.getSingleFriendCircle().observe(this, new Observer<BaseDto<List<FriendCircleListDetailDto>>>() {
                @Override
                public void onChanged(@Nullable BaseDto<List<FriendCircleListDetailDto>> dto) {
                    if (dto.isSuccess() && EmptyUtils.isNotEmpty(dto.getData())) {
                        // Only the first entry's text is used, and its media are not loaded back.
                        // Unless new files are chosen, add sends null for both image and video.
                        etContent.setText(dto.getData().get(0).getFriendCircle().getContent());
                    }
                }
            });
        }
        if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            // Uses request code 1. onRequestPermissionsResult ignores the code and loads media if
            // the first permission was granted.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial leaves the grid empty, but text-only posts
        // still work.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        }
    }

    /*相册、图片、影片目录下的图片与视频，新的在前*/
    private void loadMedia() {
        List<File> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), files);
        }
        // Newest first by modification time, because b is compared with a. For example, files
        // modified at 200 and 100 sort as 200, then 100.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        datas.clear();
        for (File file : files) {
            String name = file.getName().toLowerCase();
            PhotoVideoDto dto = new PhotoVideoDto();
            // The lowercased extension decides the type: .mp4 and .3gp (including .MP4) become 2,
            // and the other collected files become 1, matching what publish reads from selectType.
            dto.setType(name.endsWith(".mp4") || name.endsWith(".3gp") ? 2 : 1);
            dto.setUrl(file.getAbsolutePath());
            datas.add(dto);
        }
        adapter.notifyDataSetChanged();
    }

    private void collect(File dir, List<File> files) {
        // listFiles returns null for a missing or unreadable directory, and the null check ends
        // that branch instead of throwing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, files);
            } else if (name.matches(".*\\.(jpg|jpeg|png|mp4|3gp)")) {
                files.add(child);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onSelect(List<String> list, int type) {
        // Stored as given; publish reads it only when the publish button is tapped.
        selected = list;
        selectType = type;
    }

    private void publish() {
        String content = etContent.getText().toString();
        // Text is required even when media are chosen. Whitespace-only text passes, because
        // TextUtils.isEmpty checks only the length.
        if (TextUtils.isEmpty(content)) {
            ToastUitl.showImageToastFail("内容不能为空");
            return;
        }
        if (selected.isEmpty()) {
            add(content, null, null);
            return;
        }
        List<File> files = new ArrayList<>();
        // All the paths are uploaded in one photoImg call together with the selection type, and
        // the call returns one string that is used as the image or video URL.
        for (String path : selected) {
            files.add(new File(path));
        }
        showLoadingDialog();
        userViewModel.photoImg(selectType, files);
        userViewModel.getPhotoImageliveData().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    // selectType 1 fills imgUrl and 2 fills video; any other value sends neither.
                    add(content, selectType == 1 ? dto.getData() : null, selectType == 2 ? dto.getData() : null);
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }

    private void add(String content, String imgUrl, String video) {
        showLoadingDialog();
        // The id extra is null for a new post. isOpen is forwarded unchanged from the launching
        // intent and is null if that intent set none.
        viewModel.FriendCircleAdd(getIntent().getStringExtra("id"), getUserId_2(), content, imgUrl, video, getIntent().getStringExtra("isOpen"));
        viewModel.getAdd().observe(this, new Observer<BaseDto<String>>() {
            @Override
            public void onChanged(@Nullable BaseDto<String> dto) {
                hideLoadingDialog();
                if (dto.isSuccess()) {
                    ToastUitl.showImageToastSuccess("发布成功");
                    FriendMsg msg = new FriendMsg();
                    msg.setCode(200);
                    // Tells listeners such as FriendTwoFragment to reload before this screen
                    // closes.
                    RxBus.getInstance().post(msg);
                    finish();
                } else {
                    ToastUitl.showImageToastFail(dto.getMsg());
                }
            }
        });
    }
}
