/*
 * Builds HTML fragments, joined with br and b tags, that report an exam's outcome, and also gives
 * the icon that marks the exam passed or failed. buildMessage composes the closing message with
 * optional points, duration and offline lines. buildSummary lists the exam's counts. Both read
 * their labels from string resources through the context given to the constructor.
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
	
	public int getStatusIcon(Exam exam) {
		
		int answerIcon;
		if(exam.isPassed())
			answerIcon = DotRes.icon_passed;		
		else
			answerIcon = DotRes.icon_failed;
		
		return answerIcon;
	}
	
	public String buildMessage(int result, Exam exam , ExamInfo info , Boolean mostrarSolucion , boolean usoJuego) {
		
		int puntos = -1;
		
		// Points are read only when usoJuego is true. Otherwise puntos stays -1 and the points
		// line is left out.
		if (usoJuego) {
			
			AdConfig settings = new AdConfig(context);
			puntos = settings.getPoints();
		}
		
		StringBuffer message = new StringBuffer();		
		
		String puntosMessage = "";
		
		if (puntos!=-1) {
			// A count of exactly 1 uses the point string, and any other count uses the points
			// string, so 0 and 2 both take the plural.
			if (puntos == 1) {
				puntosMessage = puntos + " " +context.getString(StringId.point);
			}
			else {
				puntosMessage = puntos + " " +context.getString(StringId.points);
			}
				
		}

		if (!puntosMessage.equals(""))

			message.append("- "+context.getString(StringId.points_label)+" <b>"
					+ puntosMessage + "</b>.<br>");
		
		message.append("- "+context.getString(StringId.result_label)+": <b>" + result + "</b>.<br>");

		// The duration line appears only when no ExamInfo is given.
		if (info == null) {
			
			message.append("- "+context.getString(StringId.duration_label)+": <b>"
					+ exam.getDuration() + " "+context.getString(StringId.duration_unit)+"</b>.<br><br>");

		}
		// mostrarSolucion is a Boolean that is unboxed here, so a null value throws
		// NullPointerException. The offline notice appears only when solutions are off and no
		// network is connected.
		if ( !mostrarSolucion && !isOnline(context) ) {
			message.append("- "+context.getString(StringId.offline_message)+"<br>");
		}
		message.append("       <b>¡¡  "+context.getString(StringId.closing_message)+" !!</b> ");
		
		return message.toString();
		
	}
	
	public String buildSummary(Exam exam, boolean usoTemporizador) {
			String resumen = "- "+context.getString(StringId.result_label)+": " + exam.getResult() + "<br>";

			resumen += "- "+context.getString(StringId.correct_label)+": "
					+exam.getCorrect()+ "<br>";

			resumen += "- "+context.getString(StringId.answered_label)+": "+ exam.getAnswered() + "<br>";

			// A blank count of -1 leaves out the blank line.
			if(exam.getBlank()!=-1)
				resumen += "- "+context.getString(StringId.blank_label)+": "+ exam.getBlank() + "<br>";

			// Errors are listed only for failed exams, and the singular labels are used when there
			// is exactly one error.
			if(!exam.isPassed()){				
				if(exam.getErrors()==1)
					resumen += "- "+context.getString(StringId.error_label)+": "+ exam.getErrors() + " "+context.getString(StringId.error_unit)+".<br>";
				else
					resumen += "- "+context.getString(StringId.errors_label)+": "+ exam.getErrors() + " "+context.getString(StringId.errors_unit)+".<br>";
			}

			if(usoTemporizador){
				resumen += "- "+context.getString(StringId.grade_label)+": " + exam.getGrade() + " "+context.getString(StringId.grade_total)+" 100.";
			}

			return resumen;
	}
	 // Return true if any network is connected , false otherwise
	 public boolean isOnline(Context context)
	 {
	  boolean online = false;
	  ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  NetworkInfo[] networkInfo = conManager.getAllNetworkInfo();
	  // The result becomes true once any reported network is in the CONNECTED state. The loop
	  // keeps scanning, but the result cannot turn false again.
	  for (int i=0;i<networkInfo.length;i++)
	  {
	   if(networkInfo[i].getState()==NetworkInfo.State.CONNECTED)
	    online=true;
	  }
	  return online;
	 }
 	
}
