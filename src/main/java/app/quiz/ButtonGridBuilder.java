/*
 * Lays out quiz test buttons in a grid of horizontal rows inside a container, with one call per
 * button. The builder holds the row being filled. addButton starts a new row whenever the index
 * reaches a multiple of columns, lets the CardRenderer draw the button content, picks a background
 * from the test's result status and can add an attempts label. Callers pass indexes in ascending
 * order from zero and keep the returned row, because the row in progress joins the container only
 * when the next row starts.
 */
package app.quiz;

import android.content.Context;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads2.AppParams;
import ads2.AppUtils;
import ads2.CardRenderer;
import model.Test;

/**
 * Utilitaria generación botones test
 *
 */

public class ButtonGridBuilder {


    private Context context;
    
    private AppParams session;
    
	private CardRenderer cardRenderer;
	
	private int buttonSize;
	
	private LinearLayout currentRow;
	
	private LinearLayout container;
	
	private int columns;
	
	/**
	 * currentRow is the row that addButton fills first, and it is attached to the container on the
	 * call with index 0.
	 */
	public ButtonGridBuilder(Context context,AppParams session,CardRenderer cardRenderer,int buttonSize,LinearLayout currentRow,LinearLayout container, int columns) {
		
		this.context = context;
		this.session = session;
		this.cardRenderer = cardRenderer;
		this.buttonSize = buttonSize;
		this.currentRow = currentRow;
		this.container = container;
		this.columns = columns;
		
	}		
	
    /**
     * Añadir botón
     *
     * @param buttonText
     * @param index
     * @param test
     * @param onClickListener
     * @return la fila actual
     */
    public LinearLayout addButton(String buttonText, int index , Test test , OnClickListener onClickListener) {
        
    	int imageId;
    	// Recalculamos la forma de la fila
    	if (index % this.columns == 0) {
    		container.addView(currentRow);
    				
    		currentRow = new LinearLayout(context);

    		currentRow.setLayoutParams(new LinearLayout.LayoutParams(
    					LinearLayout.LayoutParams.FILL_PARENT,
    					LinearLayout.LayoutParams.WRAP_CONTENT));
    		
    		currentRow.setOrientation(LinearLayout.HORIZONTAL);
    			
    		currentRow.setGravity(Gravity.CENTER);
    		}
    		
    		LinearLayout buttonLayout = new LinearLayout(context);
    		        
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setGravity(Gravity.BOTTOM|Gravity.RIGHT); 
            
		
			this.cardRenderer.render(buttonLayout,buttonText,onClickListener);
	        
	        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(this.buttonSize, this.buttonSize);
	        
	        buttonParam.gravity =  Gravity.CENTER;
	        
	        buttonParam.leftMargin = 5;
	        buttonParam.rightMargin = 5;
	        buttonParam.topMargin = 5;
	        buttonParam.bottomMargin = 5;
	        
	        buttonLayout.setLayoutParams(buttonParam);
	        
	        // Fondo segun el estado del test
	        if (test != null && test.getResultStatus() != 0 && test.getResultStatus() != 1) {
	        	if (test.getResultStatus() == 21) {
	        		imageId = AppUtils.getDrawableId(context,"boton_elige_test_aprobado");
	        		buttonLayout.setBackgroundResource(imageId);
	        	}
	        	else if (test.getResultStatus() == 22) {
	        		imageId = AppUtils.getDrawableId(context,"boton_elige_test_suspendido");
	        		buttonLayout.setBackgroundResource(imageId);
	        	}
	        }
	        else {
	        	imageId = AppUtils.getDrawableId(context,"boton_elige_test");
	        	buttonLayout.setBackgroundResource(imageId);
	        }
	        	        
	        if (session.getDisplayOptions().isShowAttempts() && test != null) {
	        	TextView textView = new TextView(this.context);
	        	
	        	textView.setText("("+test.getAttempts()+")");
	        	textView.setGravity(Gravity.BOTTOM|Gravity.RIGHT); 
	        	textView.setTextSize(10);
	        	
	        	// The attempts label is pushed down by a third of the button size, for example 30
	        	// px for a 90 px button.
	        	int topPadding = this.buttonSize/3;
	        	textView.setPadding(10, topPadding, 0, 0);	        	
	        	
	        	buttonLayout.addView(textView);
	        	
	        }
			
			//Adding button click event listener
			
			buttonLayout.setOnClickListener(onClickListener);
			
			currentRow.addView(buttonLayout);

			// Each call replaces the row's listener, so a tap on row space outside the buttons
			// runs the listener of the last button added.
			currentRow.setOnClickListener(onClickListener);
		
		return currentRow;
	}
}
