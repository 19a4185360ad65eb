/*
 * Languages that texts can be loaded in: English or Spanish.
 */
package com.belbetor.coollines;

enum ELoadedLanguage {
	English, Spanish, 
}
