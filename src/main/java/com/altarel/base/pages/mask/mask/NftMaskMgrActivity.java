/*
 * Lets the user select stored mask materials in a grid and either delete or reorder them on the
 * server. Button taps turn the adapter's selection into DeleteNftMaterial beans and hand them to
 * the presenter. The results come back through onSortResult and onDeleteResult, and each success
 * starts a paged reload whose list replaces the grid's contents. After a delete, the screen closes
 * once the reload arrives; after a sort, it stays open.
 */
package com.altarel.base.pages.mask.mask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.dialogs.NftMaskDeleteDialog;
import com.altarel.base.net.nft.NftMaterialsSyncer;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.pojo.req.DeleteNftMaterial;

import java.util.ArrayList;
import java.util.List;

public class NftMaskMgrActivity extends BaseActivity<NftMaskMgrContract.Presenter> implements View.OnClickListener, NftMgrGridAdapter.Callbacks, NftMaskMgrContract.IView {
    private GridView gridView;
    private NftMgrGridAdapter adapter;
    private List<NftMaterial> data;

    public static void start(Context context){
        context.startActivity(new Intent(context, NftMaskMgrActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_nft_mask_mgr);

        initialize();
    }

    private void initialize() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.move).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);

        gridView = findViewById(R.id.grid_view);
        data = new ArrayList<>();
        // Starts from the locally stored config; unlike the list screen, no add placeholder is put
        // first.
        List<NftMaterial> nftMaterialsFromConfig = NftMaterialsSyncer.loadNftMaterialsFromConfig(this);
        data.addAll(nftMaterialsFromConfig);
        adapter = new NftMgrGridAdapter(this, data);
        adapter.setCallbacks(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The move action sends the selected materials as a sort request; with nothing selected,
        // the tap is ignored and no request is made.
        if(vId == R.id.move){
            List<NftMaterial> selectedMaterials = adapter.getSelectedMaterials();
            if(selectedMaterials.isEmpty()){
                return;
            }

            List<DeleteNftMaterial> list = new ArrayList<>();
            for(NftMaterial m : selectedMaterials){
                list.add(m.toDelBean());
            }
            showProgressDialog("");
            mPresenter.sortNftMaterial(list);
        } else if(vId == R.id.delete){
            List<NftMaterial> selectedMaterials = adapter.getSelectedMaterials();
            if(selectedMaterials.isEmpty()){
                return;
            }

            // Deletion waits for confirmation in the dialog, and the beans are built from the
            // selection list read at tap time.
            new NftMaskDeleteDialog().showDialog(this, new NftMaskDeleteDialog.OnDeleteCallback() {
                @Override
                public void onDelete() {
                    List<DeleteNftMaterial> list = new ArrayList<>();
                    for(NftMaterial m : selectedMaterials){
                        list.add(m.toDelBean());
                    }
                    showProgressDialog("");
                    mPresenter.delNftMaterials(list);
                }
            });
        } else if(vId == R.id.ok || vId == R.id.back){
            saveAndFinish();
        }
    }

    /**
     * The back key, the back button and ok all leave through this one method.
     */
    private void saveAndFinish() {
        finish();
    }

    @Override
    public void onSelectedFileStatusChanged(NftMaterial bean, boolean select) {
        List<NftMaterial> selectedFiles = adapter.getSelectedMaterials();
        TextView delTv = findViewById(R.id.delete);
        delTv.setText("Delete(" + selectedFiles.size() + ")");
        if(selectedFiles.size() > 0){
            delTv.setAlpha(1f);
            findViewById(R.id.move).setAlpha(1f);
        }else{
            delTv.setAlpha(0.5f);
            findViewById(R.id.move).setAlpha(0.5f);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the callbacks keeps the adapter from calling into a destroyed activity.
        adapter.setCallbacks(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            saveAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public NftMaskMgrContract.Presenter createPresenter() {
        return new NftMaskMgrContract.Presenter(this);
    }

    @Override
    public void onSortResult(boolean success, String msg) {
        if(!success){
            dismissProgress();
            showRedSnack(msg);
            return;
        }

        // The label is reset at once, and the selection goes away when the reload swaps in a new
        // adapter. The progress dialog stays up until onReloadDataResult.
        TextView delTv = findViewById(R.id.delete);
        delTv.setText("Delete(0)");
        mPresenter.reloadNftMasks(false);
    }

    @Override
    public void onDeleteResult(boolean success, String msg, List<DeleteNftMaterial> delData) {
        if(!success){
            dismissProgress();
            showRedSnack(msg);
            return;
        }

        TextView delTv = findViewById(R.id.delete);
        delTv.setText("Delete(0)");
        // Passing true makes the reload close the screen after refreshing the grid.
        mPresenter.reloadNftMasks(true);
    }

    @Override
    public void onReloadDataResult(boolean success, boolean fromDelete, String msg, List<NftMaterial> nftList) {
        // The presenter calls this from an io thread, so the UI work below is posted with
        // runOnUiThread.
        dismissProgress();
        // A failed reload keeps the grid as it was and says why.
        if (!success) {
            runOnUiThread(() -> showRedSnack(msg));
            return;
        }

        // Skipped while finishing. The data list is refilled in place, and a fresh adapter drops
        // the old selection.
        if(!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    data.clear();
                    if(!nftList.isEmpty())
                        data.addAll(nftList);
                    adapter = new NftMgrGridAdapter(NftMaskMgrActivity.this, data);
                    adapter.setCallbacks(NftMaskMgrActivity.this);
                    gridView.setAdapter(adapter);

                    // Only a reload that followed a delete closes the screen.
                    if(fromDelete){
                        saveAndFinish();
                    }
                }
            });
    }

    /**
     * Insets grid cells with a gap of heightInPx between rows and between columns, leaving no gap
     * above the first row or to the right of the last column.
     */
    class ItemDecoration extends RecyclerView.ItemDecoration {
        private int heightInPx;
        private int spanCount;

        public ItemDecoration(int heightInPx, int spanCount) {
            this.heightInPx = heightInPx;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);

                //first row gets no top offset, last column no right offset
                if(childAdapterPosition < spanCount){
                    outRect.top = 0;
                }else{
                    outRect.top = heightInPx;
                }

                // With spanCount 3 and heightInPx 10, position 2 gets top 0 and right 0, and
                // position 4 gets top 10 and right 10.
                if((childAdapterPosition % spanCount) == spanCount - 1){
                    outRect.right = 0;
                }else{
                    outRect.right = heightInPx;
                }

            }
        }
    }
}
