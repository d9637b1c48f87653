/*
 * Builds the home MviViewModel from the intent handler, reducer and side-effect creator, starting
 * from defaultViewState and sending errors to exceptionHandler.
 */
package home2

import app.analytics3.AppConfig

import app.mvi.MviViewModel

class HomeStore(
  resultFactory: HomeIntentHandler,
  viewStateFactory: HomeStateReducer,
  sideEffectFactory: HomeSideEffectCreator,
  defaultViewState: HomeViewState,
  exceptionHandler: (Throwable) -> Unit,
  breadCrumber: AppConfig)
  : MviViewModel(resultFactory, viewStateFactory, defaultViewState, sideEffectFactory, exceptionHandler, breadCrumber)
