/*
 * Owns the eight playable characters. reload takes pooled copies, seats them on a small circle and
 * registers them and the controller with the screen. Each update recomputes
 * personajes_no_disponibles from whether any character is Esperando.
 * seleccionarPersonajeWithDefense sends the closest waiting character off to build a defence.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ControladorPersonajes extends Objeto {

    // puntos
    private List<Vector2> puntos = new ArrayList<>();

	// personajes
	public List<Personaje> personajes = new ArrayList<>();

    // ningun personaje esta esperando
    public boolean personajes_no_disponibles;

    public ControladorPersonajes() {

        // Point 0 is the centre, reserved for Lorenza. The other seven lie on a radius of 0.07 at
        // 51° steps; 51°, for example, gives about (0.0441, 0.0544). That makes one point per
        // character, eight in all.
        puntos.add(crearPuntoWithAngle(0f, 0f));
        puntos.add(crearPuntoWithAngle(0f, 0.07f));
        puntos.add(crearPuntoWithAngle(51f, 0.07f));
        puntos.add(crearPuntoWithAngle(102f, 0.07f));
        puntos.add(crearPuntoWithAngle(153f, 0.07f));
        puntos.add(crearPuntoWithAngle(204f, 0.07f));
        puntos.add(crearPuntoWithAngle(255f, 0.07f));
        puntos.add(crearPuntoWithAngle(306f, 0.07f));

	}

    /**
     * Converts polar coordinates to Cartesian ones, with the angle given in degrees.
     */
    private Vector2 crearPuntoWithAngle(float _angle, float _radio){
        float x = _radio * MathUtils.cos(_angle * MathUtils.degreesToRadians);
        float y = _radio * MathUtils.sin(_angle * MathUtils.degreesToRadians);
        return new Vector2(x,y);
    }

	@Override
	public void updateDelta(float _delta, List<Objeto> _objeto) {

        // This starts true, and any single waiting character sets it false. It stays true only
        // when no character is Esperando, which includes an empty list.
        personajes_no_disponibles = true;

        for (int i = personajes.size() - 1; i >= 0; i--){
            Personaje p = personajes.get(i);
            if (p.estado == Personaje.PersonajeEstado.Esperando){
                personajes_no_disponibles = false;
            }
        }
	}

	public void removerPersonajeFromList(Personaje _personaje) {
		// Removes the first matching entry; a character not in the list leaves it unchanged.
		personajes.remove(_personaje);
	}

    /**
     * Chooses, among waiting characters, the one nearest the start of its path to the defense.
     * setCaminoWithDefensa runs on every waiting character, not only the chosen one. With no path
     * (the pistol in zona0, before anyone built) the first waiting character is chosen.
     */
    public void seleccionarPersonajeWithDefense(Defensa _defensa) {
        Personaje per = null;
        if (personajes.size() > 0) {
            // A large starting value lets the first character with a path win. Because the
            // comparison is a strict <, an equally distant later character does not replace an
            // earlier one.
            float distancia = 1000000f;
            int size = personajes.size();
            for (int i = 0; i < size; i++) {
                Personaje p = personajes.get(i);
                if (p.estado == Personaje.PersonajeEstado.Esperando) {
                    p.setCaminoWithDefensa(_defensa);
                    if (per == null) per = p;
                    if (p.camino_riel != null
                            && p.camino_riel.getPuntoInicial().dst(p.posicion.x, p.posicion.y) < distancia) {
                        distancia = p.camino_riel.getPuntoInicial().dst(p.posicion.x, p.posicion.y);
                        per = p;
                    }
                }
            }
            // At least one character must be Esperando; otherwise per is still null when this call
            // is reached.
            per.construirWithDefensa(_defensa);
        }
    }

    @Override
    public void reload() {
        personajes.clear();
		// Lorenza must be added first, because ubicarPersonajes casts index 0 to Lorenza before it
		// shuffles the list.
		personajes.add((Personaje) Motor.getInstance().pool
				.getCopia(Motor.getInstance().objetos.lorenza));

        personajes.add((Personaje) Motor.getInstance().pool
                .getCopia(Motor.getInstance().objetos.pollo));

        personajes.add((Personaje) Motor.getInstance().pool
                .getCopia(Motor.getInstance().objetos.les));

        personajes.add((Personaje) Motor.getInstance().pool
                .getCopia(Motor.getInstance().objetos.rubia));

        personajes.add((Personaje) Motor.getInstance().pool
                .getCopia(Motor.getInstance().objetos.ignacia));

        personajes.add((Personaje) Motor.getInstance().pool
                .getCopia(Motor.getInstance().objetos.aaron));

        personajes.add((Personaje) Motor.getInstance().pool
                .getCopia(Motor.getInstance().objetos.ariel));

		personajes.add((Personaje) Motor.getInstance().pool
				.getCopia(Motor.getInstance().objetos.pelirojo));

        ubicarPersonajes();

        // agregandolos al juego
        int size = personajes.size();
        for (int i = 0; i < size; i++){
            HScreen.getInstance().addObjeto(personajes.get(i));
        }

        HScreen.getInstance().addObjeto(this);
        
	}

    private void ubicarPersonajes(){

        // contador para saber cual posicion tomar
        int cont = 1;

        // lorenza se ubica primero
        Lorenza l = (Lorenza) personajes.get(0);
        // Lorenza takes the centre point before the shuffle, since her index is random afterwards.
        Vector2 pos = puntos.get(0);
        l.posicion.set(pos.x, pos.y, 0);
        l.posicion_central.set(pos.x, pos.y);

        // mezclamos la lista
        Collections.shuffle(personajes);

        // ubicamos luego a los personajes
        int size = personajes.size();
        // After the shuffle, the other seven take points 1 to 7 in random order, so seats change
        // on every reload. The list order, which decides ties during selection, is random as well.
        // With eight characters, cont never goes past 7.
        for (int i = 0; i < size; i++){
            Personaje p = personajes.get(i);
            // Lorenza is skipped by identity so that she keeps the centre point.
            if (p == l){}
            else {
                Vector2 punto = puntos.get(cont);
                p.posicion.set(punto.x, punto.y, 0);
                p.posicion_central.set(punto.x, punto.y);
                cont++;
            }
        }
    }

}
