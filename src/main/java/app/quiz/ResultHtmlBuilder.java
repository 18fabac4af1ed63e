/*
 * Builds the HTML snippets shown after an exam: a closing message and a result summary, each a run
 * of "- label: value<br>" lines with labels from string resources. buildMessage can add game
 * points read from AdConfig, the duration and an offline notice. buildSummary lists the result,
 * correct, answered, blank, errors and grade depending on the exam and the timer flag. isOnline
 * backs the offline notice by scanning each network the ConnectivityManager reports.
 */
package app.quiz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import model.Exam;
import model.ExamInfo;
import res.DotRes;
import res.StringId;

/**
 * Utilitaria para creación fragmentos HTML
 *
 */

public class ResultHtmlBuilder {


    private Context context;
    
	public ResultHtmlBuilder(Context context) {
		this.context = context;
	}	
	
	public int getStatusIcon(Exam test) {
		
		int answerIcon;
		if(test.isPassed())
			answerIcon = DotRes.icon_passed;		
		else
			answerIcon = DotRes.icon_failed;
		
		return answerIcon;
	}
	
	public String buildMessage(int result, Exam test , ExamInfo info , Boolean mostrarSolucion , boolean usoJuego) {
		
		final Context statisContext = this.context;
		
		// -1 means no points, and it stays so unless usoJuego reads a value from AdConfig.
		Integer puntos = -1;
		
		if (usoJuego) {
			
			AdConfig diccionarios = new AdConfig(statisContext);
			puntos = Integer.valueOf(diccionarios.getPoints());
		}
		
		StringBuffer message = new StringBuffer();		
		
		String puntosMessage = "";
		
		if (puntos!=-1) {
			// Exactly one point takes the singular word; 0 or 5 take the plural.
			if (puntos == 1) {
				puntosMessage = puntos + " " +statisContext.getString(StringId.point);
			}
			else {
				puntosMessage = puntos + " " +statisContext.getString(StringId.points);
			}
				
		}

		if (!puntosMessage.equals(""))

			message.append("- "+statisContext.getString(StringId.points_label)+" <b>"
					+ puntosMessage + "</b>.<br>");
		
		message.append("- "+statisContext.getString(StringId.result_label)+": <b>" + result + "</b>.<br>");

		// The duration is shown only when no ExamInfo is passed.
		if (info == null) {
			
			message.append("- "+statisContext.getString(StringId.duration_label)+": <b>"
					+ test.getDuration() + " "+statisContext.getString(StringId.duration_unit)+"</b>.<br><br>");

		}
		// The offline line appears only when solutions are hidden and no network is connected.
		if ( !mostrarSolucion && !isOnline(statisContext) ) {
			message.append("- "+statisContext.getString(StringId.offline_message)+"<br>");
		}
		message.append("       <b>¡¡  "+statisContext.getString(StringId.closing_message)+" !!</b> ");
		
		return message.toString();
		
	}
	
	public String buildSummary(Exam test, boolean usoTemporizador) {
		final Context statisContext = this.context;
			String resumen = "- "+statisContext.getString(StringId.result_label)+": " + test.getResult() + "<br>";

			resumen += "- "+statisContext.getString(StringId.correct_label)+": "
					+test.getCorrect()+ "<br>";

			resumen += "- "+statisContext.getString(StringId.answered_label)+": "+ test.getAnswered() + "<br>";

			// -1 marks a blank count that is not tracked, so the line is skipped.
			if(test.getBlank()!=-1)
				resumen += "- "+statisContext.getString(StringId.blank_label)+": "+ test.getBlank() + "<br>";

			if(!test.isPassed()){				
				// Errors are listed only for a failed exam, with a singular label and unit for
				// exactly one.
				if(test.getErrors()==1)
					resumen += "- "+statisContext.getString(StringId.error_label)+": "+ test.getErrors() + " "+statisContext.getString(StringId.error_unit)+".<br>";
				else
					resumen += "- "+statisContext.getString(StringId.errors_label)+": "+ test.getErrors() + " "+statisContext.getString(StringId.errors_unit)+".<br>";
			}

			if(usoTemporizador){
				resumen += "- "+statisContext.getString(StringId.grade_label)+": " + test.getGrade() + " "+statisContext.getString(StringId.grade_total)+" 100."; ;
			}

			return resumen;
	}
	 // Return true if any network is connected , false otherwise
	 public boolean isOnline(Context context)
	 {
	  boolean online = false;
	  ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  NetworkInfo[] networkInfo = conManager.getAllNetworkInfo();
	  // One connected network is enough; an empty array leaves the result false.
	  for (int i=0;i<networkInfo.length;i++)
	  {
	   if(networkInfo[i].getState()==NetworkInfo.State.CONNECTED)
	    online=true;
	  }
	  return online;
	 }
 	
}
