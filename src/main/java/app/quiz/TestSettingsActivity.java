/*
 * Builds a settings screen for the test and rebuilds it each time a setting changes. initialize
 * sets the layout, sizes the top bar, creates the preference store and the settings reader,
 * renders the title, builds the option label strings, and then calls refreshOptions.
 * refreshOptions makes a new renderer, clears the container, and adds only the options that params
 * enables. Each adder reads its current value from userSettings when the row is built. Its
 * listener writes the new value to prefs under a fixed key and calls refreshOptions again.
 * initialize must run first, because refreshOptions uses the container, the stores and the labels
 * it sets.
 */
package app.quiz;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads2.AppParams;
import ads2.CardRenderer;
import ads2.DialogUtils;
import ads2.ButtonViews;
import ads2.OptionViews;
import data.SharedPrefs;
import model.OptionItem;
import res.R;

/**
 * Activity para la configuración del test.
 */
public abstract class TestSettingsActivity extends QuizBaseActivity {

    /**
     * Write side of the settings: every listener stores its new value here as a String under a
     * fixed key.
     */
    private SharedPrefs prefs;
    /**
     * Read side of the settings: each option reads the value it displays from here when its row is
     * built.
     */
    private AdConfig userSettings;
   
    /**
     * Replaced on every refreshOptions call, so the option adders only work after a refresh has
     * assigned it.
     */
    private CardRenderer optionRenderer;
    /**
     * Holds the option rows; it is emptied and refilled on each refresh.
     */
    private LinearLayout container;

    /**
     * These label strings are assigned in initialize and stay null until then; refreshOptions also
     * passes them to the renderer.
     */
    private String shuffleTitle;
    private String shuffleDescription;
    private String textSizeTitle;
    private String textSizeDescription;
    private String examModeTitle;
    private String examModeDescription;
    private String resetTitle;
    private String questionCountTitle;
    private String timeLimitTitle;
    private String passingScoreTitle;
    
    /**
     * Añade una opción para reiniciar el progreso.
     */
    public void addResetProgressOption() {
        
    	// A tap only opens a confirmation dialog; progress is reset only when the user confirms.
    	View.OnClickListener resetProgressListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DialogInterface.OnClickListener onOkListener =new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After the reset, the screen is rebuilt so every row shows the values
						// read after the reset.
						userSettings.resetProgress(screenWidth);
		                refreshOptions();
					}
				};
				
				DialogUtils.showConfirmDialog(TestSettingsActivity.this, getString(R.string.reset_progress), getString(R.string.reset_progress_confirm), screenWidth, onOkListener);
            }
        };
		OptionViews.addButtonOption(this, optionRenderer, container, resetProgressListener, resetTitle, getString(R.string.reset_progress_button));
    }

    /**
     * Añade una opción para el tamaño del texto.
     */
    public void addTextSizeOption() {
    	
    	// The mode is a snapshot taken when the row is built; the listener toggles against this
    	// snapshot, which stays correct because every write is followed by a rebuild with fresh
    	// listeners.
    	final int mode =userSettings.getTextSize();
    	
    	final View.OnClickListener textSizeOptionListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored 1 becomes "2"; any other value, not only 2, becomes "1".
                if (mode ==1) {
                    prefs.put("tamano_textos", "2");
                } else {
                	prefs.put("tamano_textos", "1");
                }
                refreshOptions();
            }
        };
        
        // The toggle shows "on" only when the stored mode is exactly 1.
        boolean optionState =mode ==1;
        String smallTextLabel =getString(R.string.text_size_small);
        String bigTextLabel =getString(R.string.text_size_large);
        
        OptionViews.addToggleOption(this, optionRenderer, container, optionState, textSizeOptionListener, textSizeTitle, textSizeDescription, smallTextLabel, bigTextLabel);
    }

    /**
     * Añade una opción para la duración del test o examen.
     */
    public void addTimeLimitOption() {
        // Each item pairs a minute count with its label, e.g. 30 with "30 min.".
        final OptionItem[] timeLimits =new OptionItem[] {
        		new OptionItem(5, "5 min."), 
        		new OptionItem(10, "10 min."), 
        		new OptionItem(30, "30 min."),
        		new OptionItem(60, "60 min."), 
        		new OptionItem(90, "90 min.") };

        // The current limit is read once here and used both in the label and in the listener's
        // unchanged check.
        final int currentMinutes =userSettings.getTimeLimit();
        
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener =new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking the value that is already stored does nothing, e.g. picking 30 while 30
                // is stored skips both the write and the rebuild.
                if (currentMinutes !=checkedId) {
                	// checkedId itself is stored as the minute count, in decimal text, e.g. 60
                	// becomes "60".
                	prefs.put("Configuracion_tiempo", "" +checkedId);
                    refreshOptions();
                }
            }
        };
        
        // The label shows the stored limit, e.g. "… (… 30 …)", so it changes only after a refresh.
        String settingLabel =getString(R.string.time_limit_option) 
        		+ " (" +getString(R.string.current_value) +" " +currentMinutes +" " +getString(R.string.minutes) +")";
        
        OptionViews.addChoiceOption(this, optionRenderer, container, isPortrait(), screenWidth, onCheckedChangeListener, timeLimitTitle, settingLabel, timeLimits, currentMinutes);
    }

    /**
     * Actualiza las opciones de la actividad.
     */
    public void refreshOptions() {
    	// Construimos el listview para las opciones, con el ancho de la pantalla
        String[] items =new String[] {
            shuffleTitle, shuffleDescription,
            textSizeTitle, textSizeDescription,
            examModeTitle,examModeDescription,resetTitle, questionCountTitle, timeLimitTitle, passingScoreTitle};
        // The ten labels are copied into a new ArrayList and passed to the renderer in this fixed
        // order.
        List<String> list =new ArrayList<>(Arrays.asList(items));
        // A new renderer is built from the current screenWidth, so a rebuild after rotation uses
        // the new width.
        optionRenderer =new CardRenderer(this, screenWidth, list, screenWidth);
        optionRenderer.setMaxLines(3);
        // Reseteamos el contenedor de vistas por si se esta reorganizando              
        container.removeAllViews();
        
        // Añadimos las opciones permitidas para la aplicación
        if (params.getSettingsOptions().isShuffleEnabled()) {
        	// The order of these checks sets the top-to-bottom order of the rows; a disabled
        	// option adds no row at all.
        	addShuffleOption();
        }
        if (params.getSettingsOptions().isTextSizeEnabled()) {
        	addTextSizeOption();
        }
        if (params.getSettingsOptions().isExamModeEnabled()) {
        	addExamModeOption();
        }
        if (params.getSettingsOptions().isResetEnabled()) {
            addResetProgressOption();
        }
        if (params.getSettingsOptions().isQuestionCountEnabled()) {
        	addQuestionCountOption();
        }
        if (params.getSettingsOptions().isTimeLimitEnabled()) {
        	addTimeLimitOption(); 
        }
        if (params.getSettingsOptions().isPassingScoreEnabled()) {
        	addPassingScoreOption();
   		}
    }

    @Override
	public void initialize(Bundle savedInstanceState, AppParams params) {
		super.initialize(savedInstanceState, params);
		setContentView(R.layout.activity_options_test);
		
		 // Asignamos  el tamaño de las celdas de la la botonera del menú superior
        LinearLayout topBar = (LinearLayout) findViewById(R.id.menu);
        // The top bar cells are sized from the screen width and orientation; the same call runs
        // again after a configuration change.
        ButtonViews.resizeSquare(topBar, screenWidth, portrait);
        // Contenedor de la lista de opciones
        container = (LinearLayout) findViewById(R.id.root);
        // Acceso a las preferencias del sistema
        prefs =new SharedPrefs(this);
        // Gestor de la configuración del usuario para esta aplicación
        userSettings =new AdConfig(this);
        // The reader gets the app params before any option reads a value from it.
        userSettings.setParams(params);
        
        // Añadimos el título
        List<String> titles = Arrays.asList(new String[] {getString(R.string.test_options) });
		// The title is rendered only here, so refreshOptions does not redraw it.
		CardRenderer titleRenderer = new CardRenderer(this, screenWidth, titles, screenWidth);
		LinearLayout titleView = (LinearLayout) findViewById(R.id.layoutCabeceraActividad);
		titleRenderer.render(titleView, getString(R.string.test_options), null);
        
        // Construimos textos para las opciones
        examModeTitle =getString(R.string.answer_mode) +": " +getString(R.string.answer_mode_exam);
        // Both answer-mode labels share the same prefix and differ only in the mode name after the
        // colon.
        examModeDescription =getString(R.string.answer_mode) +": " +getString(R.string.answer_mode_question);
        shuffleTitle=getString(R.string.shuffle_title);
        shuffleDescription=getString(R.string.shuffle_description);
        textSizeTitle=getString(R.string.text_size_title);
        textSizeDescription=getString(R.string.text_size_description);
        resetTitle=getString(R.string.reset_progress);
        questionCountTitle=getString(R.string.question_count) +":";
		timeLimitTitle=getString(R.string.time_limit) +":";
		passingScoreTitle=getString(R.string.passing_score) +":";
		
		// Mostramos las opciones disponibles
        refreshOptions();
	}

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Options are rebuilt so the renderer and the choice layouts read screenWidth and
		// isPortrait() again after the change.
		super.onConfigurationChanged(newConfig);
		// Reconstruimos las opciones
		refreshOptions();
		// Asignamos  el tamaño de las celdas de la la botonera del menú superior
        LinearLayout topBar = (LinearLayout) findViewById(R.id.menu);
        ButtonViews.resizeSquare(topBar, screenWidth, portrait);
	}

	/**
     * Añade una opción para determinar el modo de contestar el test:
     * pregunta a pregunta o simular examen.
     */
	public void addExamModeOption() {
        // The listener writes the opposite of this snapshot: true stores "pregunta" and false
        // stores "examen".
        final boolean mode =userSettings.isExamMode();
        
        View.OnClickListener examModeOptionListener =new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                if (mode) {
                    prefs.put("modoContestarSimularExamen", "pregunta");
                } else {
                    prefs.put("modoContestarSimularExamen", "examen");
                }
                refreshOptions();
            }
        };
        
        String offLabel =getString(R.string.exam_mode_label_off);
        String onLabel =getString(R.string.exam_mode_label_on);
        
        OptionViews.addToggleOption(this, optionRenderer, container, mode, examModeOptionListener, examModeTitle, examModeDescription, offLabel, onLabel);
        
    }

    /**
     * Añade una opción para determinar el porcentaje de respuestas correctas
     * necesarias para aprobar el examen.
     */
    public void addPassingScoreOption() {
        // The values are the percentage of correct answers needed to pass; each label repeats the
        // number, e.g. 80 with "(80 % …)".
        final OptionItem[] passingScoreOptions =new OptionItem[] {
                new OptionItem(60, getString(R.string.passing_level_low) 
                		+ "  (60 % " +getString(R.string.correct_answers) +")"),
                new OptionItem(80,  getString(R.string.passing_level_medium) 
                		+ "  (80 % " +getString(R.string.correct_answers) +")"),
                new OptionItem(90,  getString(R.string.passing_level_high) 
                		+ "  (90 % " +getString(R.string.correct_answers) +")") };
        
        // Unlike the other reads, this one takes params.
        final int currentScore =userSettings.getPassingPercentage(params);
        
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener =new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The same guard as the other choices: reselecting the stored percentage writes
                // nothing.
                if (currentScore !=checkedId) {
                	// The chosen percentage is stored as text, e.g. 90 becomes "90".
                	prefs.put("tanto_por_ciento_de_preguntas_acertar_aprobar", "" +checkedId);
                    refreshOptions();
                }
            }
        };
        
		String optionTitle =getString(R.string.passing_score)
				+" (" +getString(R.string.current_value) +" " +currentScore +")";
        
        OptionViews.addChoiceOption(this, optionRenderer, container, isPortrait(), screenWidth, 
        		onCheckedChangeListener, passingScoreTitle, optionTitle, passingScoreOptions, currentScore);

    }

    /**
     * Añade una opción para determinar el número de preguntas en un examen.
     */
    public void addQuestionCountOption() {
    	
        // The values are question counts for an exam: 25, 50 or 100.
        final OptionItem[] questionCountOptions =new OptionItem[] {
        		new OptionItem(25, "25 preg."), 
        		new OptionItem(50, "50 preg."), 
        		new OptionItem(100, "100 preg.") };
        
        final int currentQuestionCount =userSettings.getQuestionCount();
        
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener =new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A write happens only when the selection differs from the count read when the row
                // was built.
                if (currentQuestionCount !=checkedId) {
                	prefs.put("numeroPreguntas", "" +checkedId);
                    refreshOptions();
                }
            }
        };
        
		String optionTitle =getString(R.string.question_count_option)
				+" (" +getString(R.string.current_value) +" " +currentQuestionCount +")";
		
        OptionViews.addChoiceOption(this, optionRenderer, container, isPortrait(), screenWidth, 
        		onCheckedChangeListener, questionCountTitle, optionTitle, questionCountOptions, currentQuestionCount);
    }

    /**
     * Añade una opción para el orden de las preguntas.
     */
    public void addShuffleOption() {
    	
        // The snapshot is inverted on tap: true stores "no" and false stores "yes", and then the
        // screen is rebuilt.
        final boolean shuffle =userSettings.isShuffleEnabled();
        
        View.OnClickListener shuffleOptionListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (shuffle) {
                	prefs.put("ordenarPreguntas", "no");
                } else {
                	prefs.put("ordenarPreguntas", "yes");
                }
            	refreshOptions();
            }
        };
        
        String offLabel = getString(R.string.shuffle_label_off);
        String onLabel = getString(R.string.shuffle_label_on);
        
        OptionViews.addToggleOption(this, optionRenderer, container,shuffle, shuffleOptionListener, shuffleTitle, shuffleDescription, offLabel, onLabel);
    }
}
