/*
 * Holds the game's menu, scoreboard, game-over and help strings as mutable static fields, together
 * with a marker of the active language. The fields start out in English. Switching language works
 * by overwriting the fields in place: LoadSpanish reassigns most of them, replaces the help-page
 * arrays with new ones and sets loadedLanguage. Other code reads the fields directly.
 * Textures.load chooses a language-specific image from loadedLanguage, so a language loader has to
 * run before it for that image to match.
 */
package com.belbetor.coollines;

/**
 * All state is static, so the whole process has one active language at a time, and a change is
 * visible to every reader at once.
 */
public class Texts {

    // Loaded language
    static ELoadedLanguage loadedLanguage = ELoadedLanguage.English;
    
    // Game settings
    static String gameName = "Cool Lines";
    
    // Main menu
    static String mainMenu_ContinueGame = "Continue Game";
    /**
     * None of these labels is final, which is what lets LoadSpanish replace each main menu entry
     * at runtime.
     */
    static String mainMenu_NewGame = "New Game";
    static String mainMenu_HighScores = "High Scores";
    static String mainMenu_Help = "Help";
    static String mainMenu_Options = "Options";
    static String mainMenu_MoreGames = "More Games";
    static String mainMenu_AdFreeVersion = "Ad-Free Version";
    static String mainMenu_Exit = "Exit";
    static String mainMenu_SaveAndExit = "Save and Exit";
    
    // Options menu
    static String optionsMenu_Background = "Background:";
    /**
     * Every options label from here to optionsMenu_Change is reassigned by LoadSpanish, including
     * Normal, which gets the same text.
     */
    static String optionsMenu_SoundVolume = "Sound Volume:";
    static String optionsMenu_MusicVolume = "Music Volume:";
    static String optionsMenu_MovementSpeed = "Movement Speed:";
    static String optionsMenu_Pieces = "Game Pieces:";
    static String optionsMenu_ShowNext = "Show Next:";
    static String optionsMenu_Fast = "Fast";
    static String optionsMenu_Normal = "Normal";
    static String optionsMenu_Enabled = "Enabled";
    static String optionsMenu_Disabled = "Disabled";
    static String optionsMenu_Balls = "Balls";
    static String optionsMenu_Shapes = "Shapes";
    static String optionsMenu_Change = "Change";

    // Backgrounds menu
    static String backgroundsMenu_SelectBackground = "Select background:";
    
    // More Games Description Menu
    static String moreGamesDescriptionMenu_Zoom = "Zoom";
    static String moreGamesDescriptionMenu_FreeDownload = "Free Download";
    
    // Game over menu
    static String gameOverMenu_TotalLines = "Total Lines Formed:";
    static String gameOverMenu_TotalBalls = "Total Balls Removed:";
    static String gameOverMenu_TotalShapes = "Total Shapes Removed:";
    static String gameOverMenu_TotalMoves = "Total Moves Made:";
    static String gameOverMenu_HighestCombo = "Highest Combo:";
    static String gameOverMenu_HighestScoringMove = "Highest Scoring Move:";
    static String gameOverMenu_FinalScore = "Final Score:";
    /**
     * Starts with a space and is one of the few fields LoadSpanish leaves alone, so it stays the
     * same in both languages.
     */
    static String gameOverMenu_UnitX = " X";
    
    // General rate menu
    static String rateMenu_Text = "Would you like to rate this game to support the developer?";
    
    // General question asking about quitting a game
    static String quitGameQuestion = "Are you sure you want to quit the current game?";
    /**
     * The embedded \n splits the question into two lines of text, and the Spanish version keeps
     * the same split, with the parenthetical note on the second line.
     */
    static String quitGameQuestionCanContinue = "Are you sure you want to quit the current game?\n(you can continue it later)";
    
    // Ask for the player's name when a new high score is reached
    static String newHighScoreNotice = "You have a new high score!";
    /**
     * These three high-score strings are all reassigned by LoadSpanish, so none of them keeps its
     * English value after a switch.
     */
    static String enterNameForHighScore = "Enter your name:";
    static String enterHighScore = "Enter High Score";
    
    // Scoreboard titles
    static String scoreboard_Score = "Score:";
    static String scoreboard_Next = "Next:";
    
    // General menu strings
    static String yes = "Yes";
    /**
     * In Spanish, yes and no get the same words as optionsMenu_Enabled and optionsMenu_Disabled,
     * although they are separate fields.
     */
    static String no = "No";
    static String noThanks = "No, Thanks";
    static String back = "Back";
    static String mainMenu = "Main Menu";
    static String nextPage = "Next Page";
    static String name = "Name";
    static String score = "Score";
    
    // Help menu
    static String helpMenu_pageString = "Page ";
    /**
     * The help pages below are arrays of sentence fragments with the wrapping done by hand, and a
     * sentence can run across several elements. Edited text has to be rewrapped manually. The
     * arrays for the two languages need not match in length: page 1 has 10 elements and page 2 has
     * 11 in both languages, but page 3 has 3 in English and 4 in Spanish.
     */
    static String helpMenu_titleHowToPlay = "HOW TO PLAY";
    // Text for the first page
    static String[] helpMenu_textPage1 = new String[] {
        "- The goal of the game is to ",
        "remove balls by forming ",
        "horizontal, vertical or diagonal ",
        "lines of five or more balls of the ",
        "same color.",
        "- You can move a ball to a ",
        "particular place if there is a ",
        "path of empty cells between the ",
        "current position of the ball and ",
        "the desired destination. "
    };
    // Text for the second page
    static String[] helpMenu_textPage2 = new String[] {
        "- If you form a line, you gain one ",
        "turn. If not, three new balls are ",
        "added.",
        "- The score increases depending ",
        "on the number of balls removed ",
        "per line.",
        "- Build several lines in ",
        "consecutive turns to get combo ",
        "bonus.",
        "- The game ends when the board ",
        "is full."
    };
    // Text for the third page
    static String[] helpMenu_textPage3 = new String[] {
        "- Color blind people can go to ",
        "the options menu to play with ",
        "shapes instead of colored balls."
    };
    /**
     * Of the credit strings, LoadSpanish reassigns the titles and helpMenu_creditsAZS but not
     * helpMenu_creditsGraphics2 or helpMenu_creditsMusic, which keep whatever value they held
     * before the call.
     */
    static String helpMenu_titleCredits = "CREDITS";
    static String helpMenu_creditsAZS = "- Alex Morgan Reed";
    static String helpMenu_creditsTitleGeneralString = "Game Programming and Design:";
    static String helpMenu_creditsTitleGraphics = "Graphics:";
    static String helpMenu_creditsGraphics2 = "- Jan Novak";
    static String helpMenu_creditsTitleMusic = "Music:";
    static String helpMenu_creditsMusic = "- Sam Carter (music.example)";
    
    // Promoted game descriptions
    static String promotedGameDescription_CoolBrickBreaker = "Break thousands of bricks through lots of levels of increasing difficulty with this classic retro style game!";
    
    
    ////////////////////
    // Public methods //
    ////////////////////
    
    // English texts are the defaults, nothing to load
    public static void LoadEnglish()
    {
    }
    
    /**
     * Assigns Spanish text to the fields one by one, each from a constant, so a second call gives
     * the same result. gameName, gameOverMenu_UnitX, helpMenu_creditsGraphics2 and
     * helpMenu_creditsMusic are not assigned here and keep their previous values.
     */
    public static void LoadSpanish()
    {
        // Textures.load reads this value to choose between the Felicidades and Congratulations
        // regions, so the textures must be loaded after this method has run for the Spanish image
        // to appear.
        loadedLanguage = ELoadedLanguage.Spanish;
        mainMenu_ContinueGame = "Continuar Partida";
        mainMenu_NewGame = "Nueva Partida";
        mainMenu_HighScores = "Puntuaciones";
        mainMenu_Help = "Ayuda";
        mainMenu_Options = "Opciones";
        mainMenu_MoreGames = "Más Juegos";
        mainMenu_AdFreeVersion = "Ver. Sin Anuncios";
        mainMenu_Exit = "Salir";
        mainMenu_SaveAndExit = "Guardar y Salir";
        optionsMenu_Background = "Fondo:";
        optionsMenu_SoundVolume = "Volumen Sonido:";
        optionsMenu_MusicVolume = "Volumen Música:";
        optionsMenu_MovementSpeed = "Velocidad:";
        optionsMenu_Pieces = "Tipo de Piezas:";
        optionsMenu_ShowNext = "Mostrar Siguiente:";
        optionsMenu_Fast = "Rápida";
        optionsMenu_Normal = "Normal";
        // Becomes the same word as yes, so an options row shows "Sí" or "No" rather than a
        // separate enabled or disabled wording.
        optionsMenu_Enabled = "Sí";
        optionsMenu_Disabled = "No";
        optionsMenu_Balls = "Bolas";
        optionsMenu_Shapes = "Formas";
        optionsMenu_Change = "Cambiar";
        backgroundsMenu_SelectBackground = "Selecciona un fondo:";
        moreGamesDescriptionMenu_Zoom = "Ampliar";
        moreGamesDescriptionMenu_FreeDownload = "Descarga Gratis";
        gameOverMenu_TotalLines = "Líneas Formadas:";
        gameOverMenu_TotalBalls = "Bolas Eliminadas:";
        gameOverMenu_TotalShapes = "Piezas Eliminadas:";
        gameOverMenu_TotalMoves = "Movimientos Hechos:";
        gameOverMenu_HighestCombo = "Mayor Combo:";
        gameOverMenu_HighestScoringMove = "Puntos Mejor Movimiento:";
        gameOverMenu_FinalScore = "Puntuación Final:";
        rateMenu_Text = "¿Te gustaría calificar este juego para apoyar al desarrollador?";
        quitGameQuestion = "¿Estás seguro de que quieres terminar la partida actual?";
        quitGameQuestionCanContinue = "¿Estás seguro de que quieres terminar la partida actual?\n(puedes continuarla después)";
        newHighScoreNotice = "¡Tienes un nuevo récord!";
        enterNameForHighScore = "Introduce tu nombre:";
        enterHighScore = "Introducir Récord";
        scoreboard_Score = "Puntos:";
        scoreboard_Next = "Siguiente:";
        yes = "Sí";
        no = "No";
        noThanks = "No, Gracias";
        back = "Atrás";
        mainMenu = "Menú Principal";
        nextPage = "Siguiente";
        name = "Nombre";
        score = "Puntos";
        // Keeps the trailing space of the English value, so any text appended to it stays
        // separated.
        helpMenu_pageString = "Página ";
        helpMenu_titleHowToPlay = "CÓMO JUGAR";
        // A new array replaces the field rather than overwriting its elements, so a reference to
        // the English array taken before this call still sees English text.
        helpMenu_textPage1 = new String[] {
            "- El objetivo del juego es ",
            "eliminar bolas formando líneas ",
            "horizontales, verticales o ",
            "diagonales de cinco o más bolas ",
            "del mismo color.",
            "- Puedes mover una bola a un ",
            "lugar concreto si hay un camino ",
            "de celdas vacías entre su ",
            "posición actual y el destino ",
            "deseado."
        };
        helpMenu_textPage2 = new String[] {
            "- Si formas una línea, ganas un ",
            "turno. Si no, se añaden tres ",
            "nuevas bolas.",
            "- La puntuación aumenta según ",
            "el número de bolas eliminadas ",
            "por línea.",
            "- Forma varias líneas en turnos ",
            "consecutivos para obtener ",
            "puntos extra.",
            "- El juego termina cuando el ",
            "tablero está lleno."
        };
        // This page has four elements against three in the English page, because the Spanish
        // sentence wraps differently.
        helpMenu_textPage3 = new String[] {
            "- Los daltónicos pueden jugar ",
            "con formas en vez de bolas de ",
            "colores yendo al menú de ",
            "opciones."
        };
        helpMenu_titleCredits = "CRÉDITOS";
        // Set to the same text as the English default, so this line changes nothing in practice.
        helpMenu_creditsAZS = "- Alex Morgan Reed";
        helpMenu_creditsTitleGeneralString = "Programación y Diseño:";
        helpMenu_creditsTitleGraphics = "Gráficos:";
        helpMenu_creditsTitleMusic = "Música:";
        // A single long line with no manual wrapping, unlike the help pages.
        promotedGameDescription_CoolBrickBreaker = "¡Rompe miles de ladrillos a través de montones de niveles de dificultad creciente con este clásico juego estilo retro!";
    }
}
