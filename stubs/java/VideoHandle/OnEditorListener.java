// Stand-in for EpMedia's OnEditorListener (library not served): the outcome of an edit.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
