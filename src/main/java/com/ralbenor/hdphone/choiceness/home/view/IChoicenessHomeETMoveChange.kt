/*
 * Declares an empty interface with no members in the home view package.
 */
package com.ralbenor.hdphone.choiceness.home.view

interface IChoicenessHomeETMoveChange
