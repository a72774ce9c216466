package com.norlabex.utility.listy;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Item della lista da mostrare
 * 
 *
 */
public interface ListyItem{
	
	/**
	 * Titolo dell'Item
	 * @return titolo
	 */
	public abstract String getTitle();
	
	/**
	 * Descrizione dell'item
	 * @return descrizione
	 */
	public abstract String getDescription();
	
	/**
	 * Si controlla se ha o no la descrizione da visualizzare
	 * @return true in caso la descrizione ci sia
	 */
	public abstract boolean hasDescription();
	
	/**
	 * Si controlla se ha o no l'immagine da visualizzare
	 * @return true in caso l'immagine ci sia
	 */
	public abstract boolean hasImage();
	
	/**
	 * Immagine dell'item
	 * @return
	 */
	public abstract Bitmap getImage();
	
	/**
	 * Azioni che si devono eseguire al click sull'elemento della lista
	 * @return Azioni da eseguire
	 */
	public abstract List<ListyItemAction> getAction(); // deve essere una una lista di azioni
	
	/**
	 * Azioni da eseguire sull'add new button a destra in alto (+)
	 * @return azioni da effettuare sul bottone
	 */
	public abstract ListyItemAction getAddNewAction();

}
