/*
 * Loads and owns the game's graphics, held in static fields that other code reads: a pixmap, the
 * main atlas and its regions and sprites, bitmap fonts, and panel and background textures. load
 * builds the main atlas and fonts and derives the vertical text offsets for buttons from font
 * metrics. loadPromotedGame and unloadPromotedGame are called as a pair around the use of a
 * promoted game's images, and loadBackgroundAndDisposeOld swaps the single background texture.
 * dispose frees the native resources. load reads Texts.loadedLanguage, so the language has to be
 * chosen first, and a region is only usable while its atlas has not been disposed.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class Textures {
    
    /**
     * Kept as a Pixmap, which holds its pixels in CPU memory rather than as a GPU texture; dispose
     * frees it.
     */
    static Pixmap numbersPixmap;
    static Sprite board, next, selector; 
    /**
     * Indexed from 0 to Constants.ballColors - 1, matching the atlas regions Ball0, Ball1 and so
     * on and Shape0, Shape1 and so on, so balls[i] and shapes[i] share a colour index.
     */
    static TextureRegion[] balls, shapes;
    static BitmapFont scoreFont, scoreboardTitlesFont;
    static Texture menuPanel;
    static BitmapFont menuFont, menuButtonFont;
    static TextureRegion[] menuButton, menuButtonPressed;
    /**
     * Computed by load from the button region height and the font cap heights.
     */
    static int menuButtonHeight, menuButtonAndMenuButtonFontOffset, menuButtonAndMenuFontOffset;
    /**
     * These regions point into atlas, so they stay valid only until dispose releases it.
     */
    static TextureRegion menuBackgroundSelector, menuHighScoreMarker, congratulations, gameOver, rating, title;
    static BitmapFont tempFont;
    static Texture background;
    private static TextureAtlas atlas;
    
    // Promoted Game's assets
    private static TextureAtlas promotedGame_DescriptionAtlas, promotedGame_ScreenshotsAtlas;
    public static TextureRegion promotedGame_Title;
    public static Array<TextureAtlas.AtlasRegion> promotedGame_Thumbnails, promotedGame_Screenshots;
    
    
    public static void load()
    {
        // Every asset path is Globals.assetsFolder followed by the file name, read with
        // Gdx.files.internal.
        numbersPixmap = new Pixmap(Gdx.files.internal(Globals.assetsFolder + "Numbers.png"));
        atlas = new TextureAtlas(Globals.assetsFolder + "Game.atlas");
        board = atlas.createSprite("Board");
        // setSize fixes the drawn size at 450 by 450 whatever the pixel size of the Board region.
        board.setSize(450, 450);
        // A white tint leaves the colours unchanged and only applies Constants.boardAlpha as
        // transparency.
        board.setColor(1, 1, 1, Constants.boardAlpha);
        next = atlas.createSprite("Next");
        next.setSize(150, 50);
        next.setColor(1, 1, 1, Constants.boardAlpha);
        selector = atlas.createSprite("Selector"); 
        balls = new TextureRegion[Constants.ballColors];
        shapes = new TextureRegion[Constants.ballColors];
        for (int i = 0; i < Constants.ballColors; i++)
        {
            // findRegion returns null when the name is absent, so the atlas must contain one Ball
            // and one Shape region for every index below Constants.ballColors.
            balls[i] = atlas.findRegion("Ball" + i);
            shapes[i] = atlas.findRegion("Shape" + i);
        }
        
        scoreFont = new BitmapFont(Gdx.files.internal(Globals.assetsFolder + "ScoreFont.fnt"), false);
        // Linear filtering smooths the glyph texture when the font is scaled.
        scoreFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Lets text be placed at fractional coordinates instead of snapping to whole pixels.
        scoreFont.setUseIntegerPositions(false);
        // Gives the ten digits the same advance, so a score keeps its width as its digits change.
        scoreFont.setFixedWidthGlyphs("0123456789");
        
        scoreboardTitlesFont = new BitmapFont(Gdx.files.internal(Globals.assetsFolder + "ScoreboardTitlesFont.fnt"), false);
        scoreboardTitlesFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        scoreboardTitlesFont.setUseIntegerPositions(false);
        scoreboardTitlesFont.setColor(0.87058824f, 0.92941177f, 0.96862745f, 1);
        
        menuPanel = new Texture(Gdx.files.internal(Globals.assetsFolder + "MenuPanel.png"));
        
        menuFont = new BitmapFont(Gdx.files.internal(Globals.assetsFolder + "MenuFont.fnt"), false);
        menuFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        menuFont.setFixedWidthGlyphs("0123456789");
        
        menuButtonFont = new BitmapFont(Gdx.files.internal(Globals.assetsFolder + "MenuButtonFont.fnt"), false);
        menuButtonFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        menuButtonFont.setFixedWidthGlyphs("0123456789");
        // Five button sizes: index i holds the region named MenuButtonSize(i + 1), for example
        // index 0 holds MenuButtonSize1.
        menuButton = new TextureRegion[5];
        menuButtonPressed = new TextureRegion[5];
        for (int i = 0; i < 5; i++)
        {
            menuButton[i] = atlas.findRegion("MenuButtonSize" + (i + 1));
            menuButtonPressed[i] = atlas.findRegion("MenuButtonPressedSize" + (i + 1));
        }
        menuButtonHeight = menuButton[0].getRegionHeight();
        // Centres the font's cap height within the button height and adds 3, with the cast
        // truncating any fraction. For example, a height of 60 and a cap height of 20 give 3 + 20
        // + 40 / 2 = 43.
        menuButtonAndMenuButtonFontOffset = (int)(3f + menuButtonFont.getCapHeight() + (menuButtonHeight - menuButtonFont.getCapHeight()) / 2f);
        // Adds the cap-height difference, so that text in the menu font lines up the same way as
        // button text. For example, a menu font cap height of 24 against 20 gives 43 + 4 = 47.
        menuButtonAndMenuFontOffset = menuButtonAndMenuButtonFontOffset + (int)(menuFont.getCapHeight() - menuButtonFont.getCapHeight());
        
        menuBackgroundSelector = atlas.findRegion("MenuBackgroundSelector");
        menuHighScoreMarker = atlas.findRegion("MenuHighScoreMarker");
        
        // The only language-dependent asset here, so Texts.LoadSpanish has to have run before this
        // call for the Spanish region to be chosen.
        congratulations = atlas.findRegion(Texts.loadedLanguage == ELoadedLanguage.Spanish? "Felicidades" : "Congratulations");

        gameOver = atlas.findRegion("GameOver");
        rating = atlas.findRegion("Rating");
        title = atlas.findRegion("Title");
    }
    
    /**
     * Each call creates new atlases. Call unloadPromotedGame before loading another game, or
     * the previous atlases are dropped without dispose.
     */
    public static void loadPromotedGame(CPromotedGame promotedGame)
    {
        // Both atlas file names come from the CPromotedGame object and are resolved inside
        // Globals.assetsFolder.
        promotedGame_DescriptionAtlas = new TextureAtlas(Globals.assetsFolder + promotedGame.getDescriptionAtlasFileName());
        promotedGame_ScreenshotsAtlas = new TextureAtlas(Globals.assetsFolder + promotedGame.getScreenshotsAtlasFileName());
        promotedGame_Title = promotedGame_DescriptionAtlas.findRegion("Title");
        // findRegions returns every region with the given name in a new Array, so the thumbnails
        // and the screenshots each form a list.
        promotedGame_Thumbnails = promotedGame_ScreenshotsAtlas.findRegions("Thumbnail");
        promotedGame_Screenshots = promotedGame_ScreenshotsAtlas.findRegions("Screenshot");
    }
    
    public static void unloadPromotedGame()
    {
        // Both atlases are dereferenced, so loadPromotedGame must have run first. The regions
        // taken from them become unusable after these calls.
        promotedGame_DescriptionAtlas.dispose();
        promotedGame_ScreenshotsAtlas.dispose();
        promotedGame_Title = null;
        // The lists are cleared rather than set to null, so code that still holds them sees empty
        // arrays.
        promotedGame_Thumbnails.clear();
        promotedGame_Screenshots.clear();
    }
    
    public static void loadBackgroundAndDisposeOld(String fileName)
    {
        // The field is null on the first call, and this check skips the dispose in that case.
        if (background != null)
            background.dispose();
        background = new Texture(Gdx.files.internal(Globals.assetsFolder + fileName));
        background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
    
    /** Frees what load and loadBackgroundAndDisposeOld created, whose memory is not garbage collected. */
    public static void dispose()
    {
        // Every element is dereferenced, so load and at least one call to
        // loadBackgroundAndDisposeOld must have happened first, or a null element throws.
        for (Disposable disposable : new Disposable[] {numbersPixmap, atlas, scoreFont, scoreboardTitlesFont, menuPanel, menuFont, menuButtonFont, background})
            disposable.dispose();
    }
}
