/*
 * Animated menu backdrop made of a black band, four corner images and four branch pieces (DBHumo)
 * that fade in and out. iniciarAnim starts a fade-in from zero and terminarAnim starts a fade-out,
 * and updateDelta steps both through estado_anim. drawUI tints the background with alpha_fondo and
 * draws the branches under a separate alpha_ramas. reload restores a fully visible, idle state.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos.DBHumo;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

public class FondoRamas extends Objeto {
    /**
     * These branch regions must be loaded by loadAssets before any FondoRamas is built, because
     * the constructor hands them to the DBHumo pieces.
     */
    static TextureRegion rama1;
    static TextureRegion rama2;
    static TextureRegion rama3;
    static TextureRegion rama4;
    /**
     * 0 is idle, 1 is fading in and 2 is fading out; any other value only moves the branch pieces.
     */
    public int estado_anim;
    public boolean activo;
    public float alpha_fondo;
    public float alpha_ramas;
    boolean fondo_activo;
    public Vector3 colores;
    private DBHumo rama_izq1, rama_izq2, rama_der1, rama_der2;
    public float velocidad_entrada;

    public static void loadAssets() {
        rama1 = Assets.getInstance().loading.findRegion("ramaizq1");
        rama2 = Assets.getInstance().loading.findRegion("ramaizq2");
        rama3 = Assets.getInstance().loading.findRegion("ramader1");
        rama4 = Assets.getInstance().loading.findRegion("ramader2");
    }

    public FondoRamas() {
        rama_izq1 = new DBHumo(rama1, 0.6f);
        rama_izq2 = new DBHumo(rama2, 0.6f);
        rama_der1 = new DBHumo(rama3, 0.6f);
        rama_der2 = new DBHumo(rama4, 0.6f);
        // The left pair is placed from minus half the engine width and the right pair from plus
        // half, using the width at construction time.
        rama_izq1.inicializarWithX(-Motor.getInstance().width * 0.5f + 0.05f, 0.29f, 0f, 1, 0.03f, 0.009f);
        rama_izq2.inicializarWithX(-Motor.getInstance().width * 0.5f + 0.1f, -0.15f, 2, 1, 0.03f, 0.009f);
        rama_der1.inicializarWithX(Motor.getInstance().width * 0.5f - 0.05f, 0.20f, 0, 1, 0.03f, 0.009f);
        rama_der2.inicializarWithX(Motor.getInstance().width * 0.5f - 0.05f, -0.32f, 2, 1, 0.03f, 0.009f);
        render = true;
        colores = new Vector3(1, 1, 1);
        velocidad_entrada = 1;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objeto) {
        rama_izq1.updateDelta(_delta, null);
        rama_izq2.updateDelta(_delta, null);
        rama_der1.updateDelta(_delta, null);
        rama_der2.updateDelta(_delta, null);
        float v;
        switch (estado_anim) {
            case 1:
                // Branches lead the fade-in and the background starts only once alpha_ramas passes
                // 0.55; both are clamped at 1. With a step of 0.1, branches pass 0.55 on about the
                // sixth step, and the background starts that same step.
                v = _delta*velocidad_entrada;
                if (1 - alpha_ramas <= v) alpha_ramas = 1;
                else alpha_ramas += v;
                if (1 - alpha_fondo <= v) alpha_fondo = 1;
                else if (alpha_ramas > 0.55f) alpha_fondo += v;
                break;
            case 2:
                // The background drops every step, but the branches drop only while alpha_fondo,
                // as left by the previous step, is below 0.75. From 1 and 1 with a step of 0.1,
                // the branches start on the fourth step, and their reaching 0 around the
                // thirteenth returns the state to 0.
                v = _delta*velocidad_entrada;
                if (alpha_ramas <= v) {
                    alpha_ramas = 0;
                    estado_anim = 0;
                } else if (alpha_fondo < 0.75f) alpha_ramas -= v;
                if (alpha_fondo <= v) {
                    alpha_fondo = 0;
                } else alpha_fondo -= v;
                break;
        }
    }

    @Override
    public void drawUI() {
        // Closing the batch first lets the GL colour tint the background pieces with alpha_fondo.
        Motor.getInstance().batch.endBatch();
        Motor.getInstance().gl.glColor4f(1, 1, 1, alpha_fondo);
        TextureRegion region;
        // colores.x equal to 0 selects the r set of regions, and any other value the plain set.
        // This lookup only supplies the aspect ratio for the band width.
        if(colores.x==0)region = Assets.getInstance().loading.findRegion("fondoramasr1");else region = Assets.getInstance().loading.findRegion("fondoramas1");
        width = height * region.getRegionWidth() / region.getRegionHeight();
        //Fondo Negro
        region = Assets.getInstance().loading.findRegion("negro");
        // The band spans the engine height and the engine width minus two background widths,
        // computed from the height the object had before this call.
        Motor.getInstance().batch.drawSprite(0f, 0, Motor.getInstance().width - width * 2, Motor.getInstance().height, region);
        //Fondo Ramas
        if(colores.x==0)region = Assets.getInstance().loading.findRegion("fondoramasr1");else region = Assets.getInstance().loading.findRegion("fondoramas1");
        // Overwriting height here means that from the second frame on, the band width above is
        // also based on 0.5.
        height = 0.5f;
        width = height * region.getRegionWidth() / region.getRegionHeight();
        // Four 0.5-tall corner pieces, offset by half their width from the left or right edge, sit
        // 0.25 above and below the centre line.
        Motor.getInstance().batch.drawSprite(-Motor.getInstance().width * 0.5f + width * 0.5f, height * 0.5f, width, height, region);
        if(colores.x==0)region = Assets.getInstance().loading.findRegion("fondoramasr4");else region = Assets.getInstance().loading.findRegion("fondoramas4");
        width = height * region.getRegionWidth() / region.getRegionHeight();
        Motor.getInstance().batch.drawSprite(Motor.getInstance().width * 0.5f - width * 0.5f, height * 0.5f, width, height, region);
        if(colores.x==0)region = Assets.getInstance().loading.findRegion("fondoramasr3");else region = Assets.getInstance().loading.findRegion("fondoramas3");
        width = height * region.getRegionWidth() / region.getRegionHeight();
        Motor.getInstance().batch.drawSprite(-Motor.getInstance().width * 0.5f + width * 0.5f, -height * 0.5f, width, height, region);
        if(colores.x==0)region = Assets.getInstance().loading.findRegion("fondoramasr2");else region = Assets.getInstance().loading.findRegion("fondoramas2");
        width = height * region.getRegionWidth() / region.getRegionHeight();
        Motor.getInstance().batch.drawSprite(Motor.getInstance().width * 0.5f - width * 0.5f, -height * 0.5f, width, height, region);
        //Ramas
        Motor.getInstance().batch.endTransparencia();
        // The branches get their own transparency, separate from the background tint.
        Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha_ramas);
        rama_izq1.draw2D();
        rama_izq2.draw2D();
        rama_der1.draw2D();
        rama_der2.draw2D();
        Motor.getInstance().batch.endTransparencia();
    }

    public void iniciarAnim() {
        fondo_activo = false;
        alpha_ramas = 0;
        alpha_fondo = 0;
        estado_anim = 1;
    }

    public void terminarAnim() {
        // Fades out from the current alphas, so calling it during a fade-in starts from wherever
        // that fade reached.
        estado_anim = 2;

    }

    @Override
    public void reload() {
        // Leaves the backdrop fully shown and idle, with the plain region set and normal speed.
        fondo_activo = false;
        alpha_ramas = 1;
        alpha_fondo = 1;
        estado_anim = 0;
        colores.set(1, 1, 1);
        velocidad_entrada = 1;
    }
}
