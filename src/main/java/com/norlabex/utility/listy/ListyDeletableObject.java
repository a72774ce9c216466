package com.norlabex.utility.listy;

import com.norlabex.utility.actionlistener.DeletableObject;

/**
 * Interfaccia per la definizione di un oggetto DBO che e' possibile cancellare:
 * •Anagrafiche
 * •Preferiti
 * 
 *
 */
public interface ListyDeletableObject extends DeletableObject{

}
