package com.MimeDex.TheGreenInfernoSurvival.dispositivo;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for a player holding the phone: the README's start command. It plays the script named
 * by -Dguion on the Dispositivo, one action a line (esperar S, tocar X Y, arrastrar X1 Y1 X2 Y2 S,
 * tecla BACK|A|B, pausar, reanudar, fin), and prints once a second of play the music playing and the
 * regions drawn, each activity started and dialog shown, and at the end Save/saves. Its name keeps
 * it out of the default test run: mvn -q test -Dtest=Arranque -Dguion=stubs/device/guion.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {
	Dispositivo dispositivo;
	Dialog dialogo;
	int segundo;
	boolean terminada;

	@Test
	public void guion() throws Exception {
		// libGDX 0.9.9 has Linux natives for x86 only.
		boolean nativos = System.getProperty("os.arch").matches("amd64|x86_64");
		System.out.println(nativos ? "texturas: natives de libGDX (x86_64), imagenes reales"
				: "texturas: sin natives, atlas registrados por el dispositivo");
		dispositivo = new Dispositivo(nativos);
		dispositivo.alSegundo = this::informar;
		for (String linea : Files.readAllLines(Paths.get(System.getProperty("guion")))) {
			String[] p = linea.trim().split("\\s+");
			System.out.println("> " + linea);
			switch (p[0]) {
			case "esperar":
				dispositivo.esperar(Float.parseFloat(p[1]));
				break;
			case "tocar":
				dispositivo.tocar(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
				break;
			case "arrastrar":
				dispositivo.arrastrar(Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]),
						Integer.parseInt(p[4]), Float.parseFloat(p[5]));
				break;
			case "tecla":
				dispositivo.tecla(KeyEvent.class.getField("KEYCODE_" + p[1]).getInt(null));
				break;
			case "pausar":
				dispositivo.pausar();
				break;
			case "reanudar":
				dispositivo.reanudar();
				break;
			case "fin":
				dispositivo.terminar();
				avisos();
				System.out.println("Save/saves: " + dispositivo.guardado());
				return;
			}
			avisos();
		}
	}

	void informar() {
		Map<String, Integer> vistas = new LinkedHashMap<String, Integer>();
		for (String region : dispositivo.regiones())
			vistas.merge(region, 1, Integer::sum);
		StringBuilder texto = new StringBuilder();
		for (Map.Entry<String, Integer> e : vistas.entrySet())
			texto.append(' ').append(e.getKey()).append(e.getValue() > 1 ? " x" + e.getValue() : "").append(',');
		System.out.println(String.format("[%3ds] musica %s, regiones:%s", ++segundo, dispositivo.musica(), texto));
		avisos();
	}

	void avisos() {
		for (Intent intent = dispositivo.actividad(); intent != null; intent = dispositivo.actividad())
			System.out.println("actividad: " + intent);
		Dialog ultimo = dispositivo.dialogo();
		if (ultimo != null && ultimo != dialogo)
			System.out.println("dialogo: " + ultimo);
		dialogo = ultimo;
		if (dispositivo.activity.isFinishing() && !terminada)
			System.out.println("la actividad termina");
		terminada = dispositivo.activity.isFinishing();
	}
}
