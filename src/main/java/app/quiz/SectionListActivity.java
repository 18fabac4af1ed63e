package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads2.AppParams;
import ads2.AppUtils;
import ads2.BannerAd;
import ads2.CardRenderer;
import ads2.MessageUtils;
import ads2.TitleBanner;
import data.Database;
import data.Evaluation;
import data.SubjectRepository;
import model.Subject;
import model.Test;
import model.TestCard;
import model.Topic;
import res.R;

/**
 * <p/>
 * Actividad para mostrar las secciones disponibles en el test.
 * <p/>
 * En esta actividad se muestra el banner y las secciones, junto a los tests
 * disponibles para cada una de ellas.
 */
public abstract class SectionListActivity extends QuizBaseActivity {

    /**
     * This is set in setUpActivity before loadSections, which passes it to Database and
     * Evaluation.
     */
    private AppParams config;
    
	private BannerAd bannerAd;

    // Vista donde irán las tarjetas de las secciones del test o cuestionario
    private LinearLayout sectionCardsLayout;
    // Vista donde adicionaremos los test de cada una de las secciones del test o cuestionario
    private LinearLayout testsLayout;
    // Lista de secciones del test o cuestionario
    private List sections;
    // Mapa de actividades de cada una de las secciones del test o cuestionario
    private Map activityClasses;
    // La sección del test o cuestionario que se ha seleccionado como predeterminda
    private Topic selectedSection;
    /**
     * This is read from the "idSeccion" extra. It is null when the extra is absent and is passed
     * as is to the repository and to Database.
     */
    private Integer sectionId;
    // Selectores para los números de los tests y los títulos de los temas
    private CardRenderer numberSelector;
    private CardRenderer titleSelector;
    private int cardHeight;
    private int cardWidth;
    private int padding;
    private LinearLayout backgroundLayout;
    private LinearLayout headerLayout;
    // Espacio entre borde y tarjeta
    private int margin;
    private int cellWidth;
    /**
     * This value is shared by every instance. It sets both the button width in loadSections and
     * the column count given to ButtonGridBuilder.
     */
    public static int columnCount =5;
    
    /**
     * Crea la estructura de un test o ejercicio de autoevaluación a partir de los distintos elementos que lo
     * componen.
     *
     * @param context contexto en el que estamos.
     * @param topic   el tema.
     * @param test    el test.
     * @return estructura global de la información necesaria.
     */
    public static TestCard buildTestInfo(Context context, Topic topic, Test test) {
        TestCard fichaMapa = new TestCard();
        fichaMapa.setTestId(test.getId());
        // The separator depends on the topic name. If the name ends in ".", the title and the test
        // title are joined by a space, otherwise by ". ". For example, title "Tema 2" with a name
        // not ending in "." gives "Tema 2. " followed by the test title.
        fichaMapa.setTitle(topic.getName().endsWith(".") ? topic.getTitle() + " " + test.getTitle(context.getString(R.string.test_title_prefix)) : topic.getTitle() + ". " + test.getTitle(context.getString(R.string.test_title_prefix)));
        fichaMapa.setActivityKey(topic.getActivityKey());
        // The test id goes into both testId and id.
        fichaMapa.setId(test.getId());
        fichaMapa.setType(test.getType());
        fichaMapa.setSelected(false);
        return fichaMapa;
    }

    /**
     * Cuenta el número de tipos especiales de test en una seccion del test.
     * @param seccion el tema.
     * @return el número de tipos especiales de test.
     */
    public int countSpecialItems(Topic seccion) {
        // Only tests of type 21 count. The list must already have been attached by setTests in
        // loadSections.
        int especiales = 0;
        for (int i = 0; i < seccion.getTests().size(); i++) {
            if (((Test) seccion.getTests().get(i)).getType() == 21) {
                especiales++;
            }
        }
        return especiales;
    }

    /**
     * Obtiene la sección predeterminada: la primera sección de tipo 0 o 1 o, si no
     * hay ninguna, la primera de la lista.
     *
     * @return Tema predeterminado.
     */
    public Topic findDefaultSection() {
        // The loop stops at the first section of type 0 or 1. With none, the first section is
        // used, and with no sections at all none is selected.
        Topic seccionSeleccionado = null;
        for (int i = 0; i < sections.size() && seccionSeleccionado ==null; i++) {
            Topic seccion =(Topic) sections.get(i);
            if (seccion.getType() == 0 || seccion.getType() == 1) {
                seccionSeleccionado = seccion;
            }
        }
        if (seccionSeleccionado ==null && !sections.isEmpty()) {
        	seccionSeleccionado = (Topic) sections.get(0);
        }
        return seccionSeleccionado;
    }

    /**
     * Crea un elemento de selección de test o cuestionario.
     *
     * @param titulos los títulos de las secciones del temas del test o cuestionario.
     * @return elemento de selección.
     */
    public CardRenderer createSelector(List titulos) {
    	// Returns null for an empty list, so callers must check before use.
    	boolean multiLine =false;
    	if (titulos.size() > 0) {
        	return new CardRenderer(this, screenWidth, titulos, cellWidth, multiLine);
        }
        return null;
    }

    /**
     * Prepara la actividad para que ocupe toda la pantalla usando FLAG_FULLSCREEN.
     *
     * @param icicle  bundle de inicializacíon.
     * @param params  parámetros de configuracíon globales.
     * @param mapa    mapa de actividades.
     */
    public void setUpActivity(Bundle icicle, AppParams params, Map mapa) {
        // requestWindowFeature has to come before any content is set, so it runs before
        // super.initialize and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        config =params;
        // This maps activity keys to the classes that openTest launches.
        activityClasses = mapa;
        super.initialize(icicle, params);
        setContentView(R.layout.activity_sections);
        // Cargamos el banner
        bannerAd = new BannerAd(this, this);
		bannerAd.refresh();
		
        // Obtiene del intent la sección id
        sectionId = (Integer) getIntent().getSerializableExtra("idSeccion");
        screenWidth = getScreenWidth();
        headerLayout =(LinearLayout)findViewById(R.id.header);
       
        backgroundLayout = (LinearLayout) findViewById(R.id.background);
        backgroundLayout.setBackgroundColor(Color.BLACK);
        // loadSections clears headerLayout, so headerLayout must be found first.
        loadSections();
    }

    /**
     * Añade las tarjetas con los temas.
     */
    public void addSectionCards() {
        // Child i of sectionCardsLayout belongs to sections.get(i). highlightSection relies on
        // that order.
        for (int i = 0; i < sections.size(); i++) {
        	
        	final Topic section = (Topic) sections.get(i);
        	
            int tarjetaPadding = 0;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

            // The first card has no top margin. The others get margin above and below, so
            // neighbouring cards are 2 * margin = 8 px apart.
            if (i == 0) {
                layoutParams.setMargins(tarjetaPadding, tarjetaPadding, tarjetaPadding, margin);
            } else {
                // Espaciado entre las tarjetas y el margen de la pantalla
                layoutParams.setMargins(tarjetaPadding, margin, tarjetaPadding, margin);
            }
            
            View.OnClickListener onClickListener =new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showSectionTests(section);
				}
			};
            
            LinearLayout seccionLayout =new LinearLayout(this);
            seccionLayout.setOrientation(LinearLayout.HORIZONTAL);
            seccionLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            seccionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            seccionLayout.setOnClickListener(onClickListener);
            
            // Establece la fuente y el tamaño de letras según su idioma
          	if (!section.getLanguage().equals("")) {
          		titleSelector.setLanguage(section.getLanguage());
                titleSelector.setTextPadding(padding);
          	}
          	titleSelector.render(seccionLayout, section.getTitle(), onClickListener);
            
            // Asegurarnos de que los elementos tengan el tamaño suficiente para el contenido
            int alturaBoton = titleSelector.measureHeight(section.getTitle()) + margin * 2;
            if (alturaBoton > layoutParams.height) {
                layoutParams.height = alturaBoton;
            }
            int especiales = countSpecialItems(section);
            int testsCount =section.getTestCount();
            
            TextView testCountView =new TextView(this);
            // The card shows special/total. For example, 3 tests of type 21 out of 12 gives
            // "3/12".
            testCountView.setText(especiales + "/" +testsCount);
            testCountView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
            testCountView.setTextSize(12);
            testCountView.setPadding(25,0,0,0);
            // Añadimos un layout que contega la sección y el número de tests
            LinearLayout cardLayout =new LinearLayout(this);
            cardLayout.setOrientation(LinearLayout.HORIZONTAL);
            cardLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            cardLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            cardLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
            // Both the title layout and this wrapper open the section, so a tap on the count also
            // works.
            cardLayout.setOnClickListener(onClickListener);
            cardLayout.addView(seccionLayout);
            cardLayout.addView(testCountView);
            
            // Añadimos la tarjeta al contenedor de secciones
            sectionCardsLayout.addView(cardLayout, layoutParams);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sums type-21 tests over all sections. The sections must already be loaded with their
        // tests.
        int puntuacionTotal =0;
        for (int i = 0; i < sections.size(); i++) {
            Topic seccion = (Topic)sections.get(i);
            puntuacionTotal += countSpecialItems(seccion);
        }
        // Mostramos el mensaje según la puntuación
        MessageUtils.showScoreMessage(this,  puntuacionTotal);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Everything is rebuilt each time the window regains focus, for example after
            // returning from a test, and the last selected section is shown again.
            refreshCards(selectedSection);
        }
    }

    /**
     * Permite abrir un test o examen a través de su mapa de actividades.
     *
     * @param test    el test o cuestionario seleccionado.
     * @param section el tema del cual queremos realizar el test.
     */
    public void openTest(Test test, Topic section) {
        // Parámetros para la actividad del test
        Map activityMap = new HashMap();
        // The section is stored so the focus refresh reopens it.
        selectedSection = section;
        activityMap.put("temaSeleccionado", section);
        activityMap.put("testSeleccionado", test);
        activityMap.put("seccion", sectionId);
        TestCard fichaMapa = buildTestInfo(this, selectedSection, test);
        activityMap.put("fichaMapaSeleccionado", fichaMapa);
        String message = getString(R.string.loading);
        // Seleccionamos la actividad para esta seccion en el mapa de actividades y lanzamos el cuestionario
        // The class is looked up by the topic's activity key in the map passed to setUpActivity.
        launchActivity(this, (Class) activityClasses.get(selectedSection.getActivityKey()), activityMap, message);
    }

    /**
     * Destaca la sección seleccionada entre las tarjetas de las secciones.
     *
     * @param seccionSeleccionada la sección seleccionada.
     */
    public void highlightSection(Topic seccionSeleccionada) {
        // Assumes one child per section, in sections order, as added by addSectionCards.
        for (int i = 0; i < sections.size(); i++) {
            LinearLayout tabView = (LinearLayout) sectionCardsLayout.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            if (seccionSeleccionada != null) {
                // Sections of type 2 always get the special colour and the narrow width, even when
                // selected.
                if (((Topic) sections.get(i)).getType() == 2) {
                    tabView.setBackgroundColor(getResources().getColorStateList(R.color.special_section_card).getDefaultColor());
                    layoutParams.width = cardWidth - margin * 2;
                }
                else if (seccionSeleccionada.getId() == ((Topic) sections.get(i)).getId()) {
                    tabView.setBackgroundColor(getResources().getColorStateList(R.color.selected_section).getDefaultColor());
                    layoutParams.width = cardWidth;
                } else {
                    tabView.setBackgroundColor(getResources().getColorStateList(R.color.default_section).getDefaultColor());
                    layoutParams.width = cardWidth - margin * 2;
                }
            } else {
                tabView.setBackgroundColor(getResources().getColorStateList(R.color.default_section).getDefaultColor());
                layoutParams.width = cardWidth - margin * 2;
            }
            tabView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Carga las secciones o temas disponibles.
     */
    public void loadSections() {
        // Worked example for a 1080 px screen: cardWidth 540, cardHeight 77, padding 50, and
        // cellWidth (540 - 50 - 50) / 5 = 88.
        int width = getScreenWidth() / 2;
        cardWidth = width;
    	cardHeight = width / 7;
    	// Integer division comes first: 77 / 3 = 25, and 25 * 2 = 50, not 51.
    	padding =cardHeight/3*2;
    	margin =4;
    	
    	int minWidth =50;
    	cellWidth =(getScreenWidth() /2 -minWidth -columnCount*10) / columnCount;
    	
    	headerLayout.removeAllViews();
    	
    	// Mostramos el nombre del tema en la cabecera de la pantalla
    	SubjectRepository subjectManager =new SubjectRepository(this);
    	
    	String titulo=null;
    	// The header shows the subject name in upper case only when the repository has subjects.
    	if (subjectManager.hasSubjects()) {
    		Subject tema = subjectManager.getSubject(sectionId);
    		 // Escribe el titulo de la pantalla
            titulo = getString(R.string.sections_title) + " " + tema.getName().toUpperCase();
    	} else {
    		 // Escribe el titulo de la pantalla
            titulo = getString(R.string.sections_title);
    	}
    	
        TitleBanner banner =new TitleBanner(this, headerLayout, isLandscapeOrientation(), screenWidth, titulo);
        banner.setShowBackButton(false);
        banner.setShowHomeButton(false);
        banner.setShowOptionsButton(true);
        banner.setButtonsContainer((LinearLayout) findViewById(R.id.header_menu));
		banner.build();
        
        
        final ScrollView verticalScrollView =(ScrollView)findViewById(R.id.vertical_scroll);
        // Posted so the scroll runs on a later pass of the UI queue, after the changes above.
        verticalScrollView.post(new Runnable() {
            @Override
            public void run() {
                verticalScrollView.fullScroll(View.FOCUS_UP);
            }
        });
        final ScrollView containerScrollView =(ScrollView)findViewById(R.id.container_scroll);
        containerScrollView.post(new Runnable() {
            @Override
            public void run() {
                containerScrollView.fullScroll(View.FOCUS_UP);
            }
        });

        // Cargamos los temas de un test o cuestionario
        Database database =new Database(this, config);
        sections = database.getTopics(sectionId);
        List titles = new ArrayList();
        // Obtenemos el título de las secciones
        for (int i = 0; i < sections.size(); i++) {
        	
            // Obtenemos el título de la sección
            String title =((Topic) sections.get(i)).getTitle();
            titles.add(title);
            // Cargamos los tests de cada sección
            Evaluation evaluation =new Evaluation(this, config);
            // Tests are attached to each section here. countSpecialItems and onStart read them
            // from the section.
            List tests =evaluation.getTests(((Topic) sections.get(i)).getId());
            ((Topic) sections.get(i)).setTests(tests);
            
        }
        // Obtenemos las etiquetas de selección de los tests del 0 al 199        
        List numbers = new ArrayList();
        // These are labels "0" to "199" for the test number selector, so createSelector never
        // returns null here.
        for (int i = 0; i < 200; i++) {
            numbers.add("" + i);
        }        
        
        numberSelector = createSelector(numbers);
        
        // Establecemos el formato según el tipo de sección
        String idioma =sections.isEmpty() ? "" : ((Topic) sections.get(0)).getLanguage();

        // Crea los selectores
        if (titles.size() > 0) {
        	
        	// Según el idioma se descuenta el padding del ancho de la celda
        	int correction =(idioma.equals("") || AppUtils.getLanguageOffset(this, idioma) 
        			<= 0) ? 0 : padding;
        	
        	// For example, with cardWidth 540 this gives 540 - 50 - 90 = 400 with the correction
        	// and 450 without it.
        	int titleWidth =(cardWidth - correction - cardWidth/6);
        	
        	boolean multilinea =false;
            titleSelector = new CardRenderer(this, screenWidth, titles, titleWidth, multilinea);
        }
        
        // Chosen after the sections are loaded. onWindowFocusChanged shows it later.
        selectedSection = findDefaultSection();
    }

    /**
     * Refresca las tarjetas de la pantalla de la ultima sección seleccionada.
     *
     * @param seccionSeleccionada la seccion seleccionada por el usuario.
     */
    public void refreshCards(Topic seccionSeleccionada) {
        // The layout is cleared and refilled on each call, so cards are never duplicated.
        sectionCardsLayout = (LinearLayout) findViewById(R.id.actividad_listadosecciones_contenedor_temas);
        sectionCardsLayout.removeAllViews();
        sectionCardsLayout.setBackgroundColor(Color.BLACK);
        // Añade las tarjetas con los temas
		addSectionCards();
        // Permite crear la lista de tests de la última sección seleccionada tras el refresco de los temas
        if (seccionSeleccionada != null) {
            showSectionTests(seccionSeleccionada);
        }
        final ScrollView containerScrollView =(ScrollView)findViewById(R.id.container_scroll);
        containerScrollView.post(new Runnable() {
            @Override
            public void run() {
            	containerScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Muestra los cuestionarios correspondientes a una seccion o tema del test o cuestionario.
     *
     * @param seccion la sección del test o cuestionario.
     */
    public void showSectionTests(final Topic seccion) {
    	// Reseteamos la vista de los tests o cuestionarios
    	testsLayout = (LinearLayout)findViewById(R.id.tests_container);
        testsLayout.removeAllViews();
        
        // Destacamos el tema en el contenedor de las cabeceras
        highlightSection(seccion);

        // Vaciamos el contenedor
        testsLayout.removeAllViews();

        // Añade la sección
        LinearLayout seccionLayout = (LinearLayout)findViewById(R.id.actividad_listadosecciones_contenedor_testsLayout);
        if (seccion.getType() ==2) {
        	seccionLayout.setBackgroundColor(getResources().getColorStateList(R.color.special_section_panel).getDefaultColor());
        } else {
        	seccionLayout.setBackgroundColor(getResources().getColorStateList(R.color.selected_section).getDefaultColor());
        }
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.setMargins(0, margin, 0, margin);
        seccionLayout = new LinearLayout(this);
        seccionLayout.setLayoutParams(layoutParams);
        seccionLayout.setOrientation(LinearLayout.HORIZONTAL);
        seccionLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        seccionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (seccion.getType() ==2) {
        	seccionLayout.setBackgroundColor(getResources().getColorStateList(R.color.special_section_panel).getDefaultColor());
        } else {
        	seccionLayout.setBackgroundColor(getResources().getColorStateList(R.color.selected_section).getDefaultColor());
        }
        
        // Establece la fuente y el tamaño de letras según su idioma
      	if (!seccion.getLanguage().equals("")) {
      		titleSelector.setLanguage(seccion.getLanguage());
            titleSelector.setTextPadding(padding);
      	}
      	// The null listener leaves this title without a click action.
      	titleSelector.render(seccionLayout, seccion.getTitle(), null);
        
        // Asegurarnos de que los elementos tengan el tamaño suficiente para el contenido
        int alturaBoton = titleSelector.measureHeight(seccion.getTitle()) + margin * 2;
        if (alturaBoton > layoutParams.height) {
            layoutParams.height = alturaBoton;
        }
        
        // Añadimos la tarjeta al contenedor de tests
        testsLayout.addView(seccionLayout, layoutParams);
        // Contenedor de los botones de los tests
        LinearLayout buttonsContainer =new LinearLayout(this);
        // Establece que ocupe el ancho completo disponible
        buttonsContainer.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.FILL_PARENT, 
        		LinearLayout.LayoutParams.WRAP_CONTENT));
        buttonsContainer.setOrientation(LinearLayout.VERTICAL);
        buttonsContainer.setGravity(Gravity.CENTER);
        buttonsContainer.setBackgroundColor(Color.GRAY);
        
        // Contenedor de los botones del tema actual o curso
        LinearLayout topicButtonsView =new LinearLayout(this);
        topicButtonsView.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.FILL_PARENT, 
        		LinearLayout.LayoutParams.WRAP_CONTENT));
        topicButtonsView.setOrientation(LinearLayout.HORIZONTAL);
        topicButtonsView.setGravity(Gravity.CENTER);

    	// Establecemos una botonera con todos los test del tema actual
        ButtonGridBuilder buttonsBuilder =new ButtonGridBuilder(this, config, numberSelector, cellWidth, topicButtonsView, buttonsContainer, columnCount);
        // Crea un botón para cada uno de los test o cuestionarios de un tema
        Evaluation evaluation =new Evaluation(this, config);
        // Obtenemos todos los test que se contemplan en un tema
        List tests =evaluation.getTests(seccion.getId());
        // Counts only the buttons actually added, so skipped tests leave no gaps in the positions.
        int lastButton =0;
        // Establece los tests con valor mayor que 0
        for (int j = 0; j < tests.size(); j++) {
        	final Test test=(Test) tests.get(j);
        	// Se omiten los tests cuyo valor es 0
            if (test.getQuestionCount() > 0) {
                View.OnClickListener testButtonClickListener =new View.OnClickListener() {
                    @Override
					public void onClick(View v) {
                        openTest(test, seccion);
                    }
                };
                
                // topicButtonsView takes the view that addButton returns. The last one returned is
                // the one added below.
                topicButtonsView = buttonsBuilder.addButton("" + test.getNumber(), lastButton, test, testButtonClickListener);
                lastButton++;
            }
        }
        
        buttonsContainer.addView(topicButtonsView);
        
        // Sections of type 2 use the special panel colour. All others use the selected colour.
        if (seccion.getType() == 2) {
        	buttonsContainer.setBackgroundColor(getResources().getColorStateList(R.color.special_section_panel).getDefaultColor());
        	testsLayout.setBackgroundColor(getResources().getColorStateList(R.color.special_section_panel).getDefaultColor());
        } else {
        	// Añadimos fondos diferentes
        	buttonsContainer.setBackgroundColor(getResources().getColorStateList(R.color.selected_section).getDefaultColor());
        	testsLayout.setBackgroundColor(getResources().getColorStateList(R.color.selected_section).getDefaultColor());
        }
        
        // Añadimos el contenedor con los botones de los tests a la vista de tests
        testsLayout.addView(buttonsContainer);
    }
}
