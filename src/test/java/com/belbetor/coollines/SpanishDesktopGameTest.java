package com.belbetor.coollines;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;

/** Apart from DesktopGameTest because the Spanish texts stay loaded for the rest of the process. */
public class SpanishDesktopGameTest {
	@Test
	public void aSpanishLocaleShowsSpanishTextsAndImages() throws Exception {
		Locale.setDefault(new Locale("es"));
		GameDriver game = GameDriver.start(true);
		try {
			assertEquals(Arrays.asList("Salir", "MÁS JUEGOS", "Ayuda", "Opciones", "Puntuaciones", "Nueva Partida"), game.onFrame(DesktopGameTest::buttonTexts));
			assertEquals("Felicidades", ((TextureAtlas.AtlasRegion) Textures.congratulations).name);
		} finally {
			game.close();
		}
	}
}
