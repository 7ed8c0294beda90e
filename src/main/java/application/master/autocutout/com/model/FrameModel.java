/*
 * Plain data holder that pairs a thumbnail id with a frame id, and carries image and effect ids
 * attached later through setters; no method checks or derives any value.
 */
package application.master.autocutout.com.model;

public class FrameModel {

    private int thumbId;
    private int FrmId;
    private int Img1;
    private int Img2;
    private int effectId;
    private int effect_thumb;

    /**
     * Only thumbId and FrmId are set here, so Img1, Img2, effectId and effect_thumb read as 0
     * until their setters run.
     */
    public FrameModel(int thumbId, int frmId) {
        this.thumbId = thumbId;
        FrmId = frmId;
    }

    public int getEffectId() {
        return effectId;
    }

    public int getEffect_thumb() {
        return effect_thumb;
    }

    public int getFrmId() {
        return FrmId;
    }

    public int getImg1() {
        return Img1;
    }

    public int getImg2() {
        return Img2;
    }

    public int getThumbId() {
        return thumbId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public void setEffect_thumb(int effect_thumb) {
        this.effect_thumb = effect_thumb;
    }

    /**
     * Like every setter here, stores any int, including negatives or zero, without checks.
     */
    public void setFrmId(int frmId) {
        FrmId = frmId;
    }

    public void setImg1(int img1) {
        Img1 = img1;
    }

    public void setImg2(int img2) {
        Img2 = img2;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }
}
