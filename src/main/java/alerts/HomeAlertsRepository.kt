package alerts

import app.alerts.ObbeRaRepository

/**
 * The home alerts that ObbeRaModule builds from the alert endpoints: the alert screen's
 * [ObbeRaRepository].
 */
interface HomeAlertsRepository : ObbeRaRepository
