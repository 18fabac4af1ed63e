/*
 * Shows the questions of one test, or of one file of a topic, as an HTML list, with buttons that
 * change the text size and one that leads to the answer screen. initialize reads from the intent
 * the chosen test and topic, plus an optional section, file number and origin. It then loads the
 * questions through QuestionLoader, builds the title banner and decides whether the answer button
 * shows. textSize is shared state: the size buttons change it and rebuild the QuestionAdapter so
 * the list redraws at the new size.
 */
package app.quiz;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads2.AppParams;
import ads2.AppUtils;
import ads2.QuestionLoader;
import ads2.TitleBanner;
import appconfig.ActivityMaps;
import data.ProgressTracker;
import data.ResultWriter;
import model.Test;
import model.Topic;
import res.LayoutId;
import res.ResIds;
import res.StringId;

public abstract class TestActivity extends BaseListActivity implements
		OnItemClickListener {

	private Test test;
	
	private int textSize;
	private DisplayMetrics metricas;

	private Topic topic;

	private AppParams session;

	private QuestionLoader questionLoader;
	
	private Map extras;
	
	/**
	 * These are null when the intent lacks the matching extra. A null vieneDeUnTest lets the
	 * answer screen open, and a non-null numFichero selects questions by file instead of by test
	 * number.
	 */
	private Integer vieneDeUnTest;
	private Integer seccion;
	private Integer numFichero;

	private QuestionAdapter adapter = null;

	private List questions;

	private Button answerButton;

	


	/**
	 * Saves status 2 for the test. It then saves topic status 2 when the ProgressTracker reports
	 * the topic complete, and status 1 otherwise. The in-memory test and topic are updated to
	 * match.
	 */
	public void updateProgress() {

		ResultWriter resultWriter = new ResultWriter(this, session);
		ProgressTracker progress = new ProgressTracker(this, session);

		progress.saveTestStatus(test.getId(), 2);

		test.setStatus(2);

		if (progress.isTopicComplete(topic)) {
			resultWriter.saveTopicStatus(topic, 2);
			topic.setStatus(2);
		}
		else {
			resultWriter.saveTopicStatus(topic, 1);
			topic.setStatus(1);
		}
	}

	/**
	 * A new adapter is built because the text size is fixed at construction, and setting it on the
	 * list redraws every row.
	 */
	private void setupAdapter() {

		adapter = new QuestionAdapter(this, android.R.layout.simple_list_item_1,
				questions, textSize);

		setListAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

	}

	public void onClickAumentarTexto(View view) {
		// textSize moves one step per tap within the range 9 to 30 and starts at 15, so 15 taps on
		// the increase button reach the cap.
		if (textSize < 30)
			textSize++;
		setupAdapter();
	}

	@SuppressWarnings("unchecked")
	public void onClickContestarPreguntas(View view) {
		
		// The answer screen opens only when the screen was not reached from a test. The activity
		// finishes either way. extras holds the class to launch under ActivityMaps.QUIZ.
		if (vieneDeUnTest == null) {

			HashMap<String, Object> params = new HashMap<String, Object>();

			params.put("testSeleccionado", test);
			params.put("temaSeleccionado", topic);
			params.put("seccion", seccion);

			// The interCargado extra is passed on as it is and is null when the intent lacks it.
			params.put("interCargado", (Boolean) getIntent().getSerializableExtra("interCargado"));

		
			launchActivity(this,
					(Class) extras.get(ActivityMaps.QUIZ),
					params, getString(StringId.answer_title));	
		}		

		finish();

	}

	public void onClickDisminuirTexto(View view) {
		if (textSize > 9)
			textSize--;
		setupAdapter();
	}
	
	private void styleIconButton(Button button, String iconName) {
		if (button != null) {
			
			// Each button becomes a square one fifteenth of the screen width, for example 72 px on
			// a 1080 px screen. The cast expects LinearLayout parameters.
			int iconSize = screenWidth/15;
			LayoutParams layoutParams = (LayoutParams) button.getLayoutParams();
			layoutParams.width = iconSize;
			layoutParams.height = iconSize;			
			button.setLayoutParams(layoutParams);
			
			button.setBackgroundResource(AppUtils.getDrawableId(this, iconName));
		}		
	}
	
	public void initialize(Bundle savedInstanceState, AppParams session,Map extras) {

		// The window feature must be requested before any content view is set, so this comes
		// before super.setUpActivity and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.setUpActivity(savedInstanceState, session);

		setContentView(LayoutId.activity_test);
		
		this.session = session;
		this.extras = extras;

		LinearLayout linearLayout;
		
		// Obtenemos el test elegido
		test = (Test)getIntent().getSerializableExtra("testSeleccionado");
		
		// Obtenemos el tema seleccionado
		topic = (Topic)getIntent().getSerializableExtra("temaSeleccionado");
		
		// Obtenemos si viene de un test o no
		vieneDeUnTest = (Integer)getIntent().getSerializableExtra("vieneDeUnTest");
		
		seccion = (Integer)getIntent().getSerializableExtra("seccion");
		
		numFichero = (Integer)getIntent().getSerializableExtra("numFichero");
						
		// Empezamos con un valor tamaño texto
		
		textSize = 15;

		String teorias = topic.getTheory();
		
		// Creamos el objeto que nos carga preguntas del fichero
		questionLoader = new QuestionLoader(this);
		
		// Cargamos las preguntas
		if (numFichero != null) {
			questions = questionLoader.loadQuestions(topic.getNumber(),teorias,numFichero);	
		}
		else {
			questions = questionLoader.loadQuestions(topic.getNumber(),teorias,test.getNumber());	
		}
				
		linearLayout = (LinearLayout) findViewById(ResIds.title_layout);
		
		// (Español) Titulo de la información.
		// (Inglés) Information top title.
		String titleText = null;
		
		// With a file number, the title is the topic title, the file label with its first
		// lowercase c capitalized, and the number. Otherwise it is the topic title and the test
		// number. Dots in the topic title become spaces.
		if (numFichero != null) {
			titleText = topic.getTitle().replace(".", " ")+ " - "
					+getString(StringId.file_label).replaceFirst("c", "C")						
					+ " " + numFichero + " -";
		}
		else {
			titleText = topic.getTitle().replace(".", " ")+ " - "
					+ test.getNumber() + " -";
		}
				
		TitleBanner titleBanner = new TitleBanner(this,linearLayout,landscape,screenWidth,titleText);

		titleBanner.setBackEnabled(true);
		
		if (this.topic != null && !topic.getImage().equals(""))
			titleBanner.setImage(topic.getImage());

		linearLayout = (LinearLayout) findViewById(ResIds.border_layout);
		
		titleBanner.setBorderLayout(linearLayout);
		titleBanner.build();
	
		answerButton = this
				.findViewById(ResIds.answer_button);
		
		String answerButtonImage = AppUtils.buttonImageName(getString(StringId.answer_button));
		
		answerButton.setBackgroundResource(AppUtils.getDrawableId(this,answerButtonImage));
				
		// With answers enabled, a test with no attempts hides the button and is marked done
		// through updateProgress. Otherwise the button is sized to a third of the screen width at
		// a 5:1 ratio, for example 360 by 72 px on a 1080 px screen.
		if (session.getTestOptions().isAnswerEnabled()) {
			if (test.getAttempts() == 0) {
				
				answerButton.setVisibility(View.GONE);
				
				updateProgress();
				
			} else {
							
				
				LayoutParams buttonParams 	= (LayoutParams)answerButton.getLayoutParams();

				buttonParams.width	= screenWidth/3;
				buttonParams.height 	= buttonParams.width/5;

				
				answerButton.setLayoutParams(buttonParams);
				answerButton.requestLayout();
				
				answerButton.setVisibility(View.VISIBLE);
				
				
			}
		}
		else {
				
			answerButton.setVisibility(View.GONE);
		}
		
		styleIconButton((Button)findViewById(ResIds.increase_text_button),"icono_aumentar_texto");
		styleIconButton((Button)findViewById(ResIds.decrease_text_button),"icono_disminuir_texto");		
	
		adapter = new QuestionAdapter(this, android.R.layout.simple_list_item_1,
				questions, textSize);

		setListAdapter(adapter);
		
		this.setupAdapter();

		metricas = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metricas);

		// Item taps reach onItemClick, which does nothing, so the buttons drive every action.
		this.getListView().setOnItemClickListener(this);
		
		
	}
}
