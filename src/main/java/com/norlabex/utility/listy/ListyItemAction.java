package com.norlabex.utility.listy;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Interfaccia per le azioni da eseguire al click su un'item della lista
 *  
 *
 */
public interface ListyItemAction {
	
	/**
	 * Icona da utilizzare
	 * @return icona
	 */
	public Drawable getImage();
	
	/**
	 * Nome dell'azione
	 * @return nome azione
	 */
	public String getName();
	
	/**
	 * Metodo richiamato al click
	 */
	public void performAction();
	
	/**
	 * Azione OnClickListener da effettuare
	 * @return OnClickListener di questa azione
	 */
	public View.OnClickListener getOnClickListener();
	
	
}
