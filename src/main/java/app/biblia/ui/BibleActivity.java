/*
 * Shows the topics of sections 1 and 2 as a list with two topic cards per row. onStart reads both
 * sections from TopicRepository, pairs them, builds one CardRenderer for topic titles and one for
 * the two testament headers, and hands everything to a new SectionAdapter. A tapped card reaches
 * openTopic through the adapter, which starts the activity class given to setupActivity. Resetting
 * goes through a confirmation dialog, clears saved results with ResultWriter, and then calls
 * onStart again so the list is rebuilt from scratch.
 */
package app.biblia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import ads2.AppParams;
import ads2.BannerAd;
import ads2.CardRenderer;

import data.TopicRepository;

import app.quiz.BaseListActivity;
import app.resourceids.LayoutIds;
import app.resourceids.StringIds;

import rows.TopicPair;

import res.StringId;

import data.ResultWriter;

import model.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of the topics of sections 1 and 2, two per row. Subclasses must call setupActivity first,
 * because onStart uses bannerAd and topicRepository, which only setupActivity assigns.
 */
public abstract class BibleActivity extends BaseListActivity implements OnItemClickListener
{
    private DisplayMetrics metrics;
    /**
     * Replaced with a new SectionAdapter every time onStart runs.
     */
    private SectionAdapter adapter = null;
    private BannerAd bannerAd;
    private AppParams params;
    /**
     * Activity started by openTopic. It is set only in setupActivity.
     */
    private Class activityClass;
    private TopicRepository topicRepository;
    /**
     * Both renderers are rebuilt in onStart. The topic renderer gets every topic title and the
     * header renderer gets the two header strings.
     */
    private CardRenderer topicCardRenderer;
    private CardRenderer headerCardRenderer;


    // agrupa los temas de dos en dos; si sobra uno, va solo en la ultima fila
    private List pairItems(List items)
    {
        // Example: with 5 topics the loop runs 5 / 2 = 2 times and gives (0,1) and (2,3). An empty
        // list gives no rows. Every item must be a Topic, or the cast throws.
        List pairs = new ArrayList();
        for (int pairIndex = 0; pairIndex < items.size() / 2; pairIndex++)
        {
            Topic left = (Topic) items.get(pairIndex * 2);
            Topic right = (Topic) items.get(pairIndex * 2 + 1);
            pairs.add(new TopicPair(left, right));
        }

        // With 5 topics, 2 pairs cover 4 items, so 4 != 5 and item 4 becomes a row with a null
        // second slot.
        if (pairs.size() * 2 != items.size())
        {
            pairs.add(new TopicPair((Topic) items.get(items.size() - 1), null));
        }

        return pairs;
    }

    /**
     * resetProgress runs only when OK is pressed. Passing -1 means showDialog sets no icon.
     */
    public void onClickReiniciarEstados(View v)
    {
        OnClickListener listener = new OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                resetProgress();
            }
        };

        showDialog(this.getString(StringId.resetTitle), this.getString(StringId.resetConfirmMessage), -1, listener);
    }

    /**
     * Does nothing. Topics open through the click listeners SectionAdapter puts on each card, not
     * through list item clicks.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        this.bannerAd.refresh();

        // Section 1 rows come before section 2 rows. SectionAdapter places the headers by topic
        // number, not by row index.
        List rows = new ArrayList();
        rows.addAll(pairItems(topicRepository.getTopics(1)));
        rows.addAll(pairItems(topicRepository.getTopics(2)));

        // Collects every title in row order and skips the null second slot of an odd last row.
        List titleTexts = new ArrayList();
        for (int i = 0; i < rows.size(); i++)
        {
            titleTexts.add(((TopicPair) rows.get(i)).getFirst().getTitle());
            if (((TopicPair) rows.get(i)).getSecond() != null)
            {
                titleTexts.add(((TopicPair) rows.get(i)).getSecond().getTitle());
            }
        }

        // For a screen 1080 wide, margin is 108. Topic cards and the adapter then use 972, while
        // headers use the full 1080.
        int margin = this.screenWidth / 10;

        this.topicCardRenderer =
                new CardRenderer(this,
                        this.screenWidth,
                        titleTexts,
                        this.screenWidth -
                                margin);

        List headerTexts = new ArrayList();
        headerTexts
                .add(this.getString(StringIds.oldTestamentHeader));
        headerTexts
                .add(this.getString(StringIds.newTestamentHeader));

        this.headerCardRenderer =
                new CardRenderer(this,
                        this.screenWidth,
                        headerTexts,
                        this.screenWidth);

        this.adapter =
                new SectionAdapter(this,
                        android.R.layout.simple_list_item_1,
                        rows,
                        this.topicCardRenderer,
                        this.headerCardRenderer,
                        this.screenWidth - margin);

        this.setListAdapter(this.adapter);

        this.metrics = new DisplayMetrics();
        this.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(this.metrics);
        // The listener is registered even though onItemClick has an empty body.
        this.getListView()
                .setOnItemClickListener(this);
    }

    /**
     * Sends the topic under "temaSeleccionado" and its section as an int under "seccion". The
     * section is unboxed, so a topic with a null section throws here.
     */
    public void openTopic(Topic topic)
    {
        Map state = new HashMap();
        state.put("temaSeleccionado", topic);
        state.put("seccion", topic.getSection().intValue());

        launchActivity(this, this.activityClass, state, this.getString(StringId.openingMessage));
    }

    /**
     * Reuses the inherited dialogBuilder, so each call overwrites the title, message and buttons.
     * An icon of -1 leaves the builder's icon as it is.
     */
    public void showDialog(String title, String text, int icon, OnClickListener okListener)
    {
        // Title and text are parsed as HTML, so any markup in them is rendered rather than shown
        // literally.
        this.dialogBuilder.setTitle(Html.fromHtml(title));
        this.dialogBuilder.setMessage(Html.fromHtml(text));
        if (icon != -1)
        {
            this.dialogBuilder.setIcon(icon);
        }

        this.dialogBuilder.setPositiveButton("OK", okListener);

        OnClickListener cancelListener = new OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        };
        this.dialogBuilder.setNegativeButton(this
                        .getString(StringId.cancel),
                cancelListener);

        // Each call builds a new dialog from the builder's current settings.
        this.dialogBuilder.create().show();
    }

    public void setupActivity(Bundle savedInstanceState, AppParams params, Class activityClass)
    {
        // Window features must be requested before setContentView adds content, so these steps
        // have to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.setUpActivity(savedInstanceState, params);
        this.setContentView(LayoutIds.activityBibleTopics);

        this.bannerAd = new BannerAd(this, this);

        this.params = params;
        this.activityClass = activityClass;
        this.topicRepository = new TopicRepository(this);
    }

    /**
     * Uses the params stored by setupActivity, so setupActivity must have run before this.
     */
    public void resetProgress()
    {
        ResultWriter resultWriter = new ResultWriter(this, this.params);
        resultWriter.clearResults();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(StringId.resetTitle));
        builder.setMessage(this.getString(StringId.resetDoneMessage));
        builder.setPositiveButton("Cerrar", new OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
                // Calling onStart directly refreshes the banner again and rebuilds the rows,
                // renderers and adapter, so cleared results show up at once.
                BibleActivity.this.onStart();
            }
        });
        builder.show();
    }
}
